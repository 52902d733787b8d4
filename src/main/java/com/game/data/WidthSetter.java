/*
 * Runnable that evaluates a width expression, stores it as "<name>.width" and writes it to the
 * Offset's X; e.g. entity "door" stores "door.width".
 */
package com.game.data;

import com.fennetec.component.Offset;
import com.fennetec.Expression;
import com.fennetec.Variables;

final class WidthSetter implements Runnable {
	private Offset size;
	private Expression width;
	private String name;
	private Variables variables;

	WidthSetter(EntityLoader loader, Offset size, Expression width, String name, Variables variables) {
		this.size = size;
		this.width = width;
		this.name = name;
		this.variables = variables;
	}

	@Override
	public final void run() {
		size.setX(width.evaluateAs(name + ".width", variables));
	}
}
