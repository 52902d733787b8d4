/*
 * Runnable that evaluates a height expression, stores it as "<name>.height" and writes it to the
 * Offset's Y; e.g. entity "door" stores "door.height".
 */
package com.game.data;

import com.fennetec.component.Offset;
import com.fennetec.Expression;
import com.fennetec.Variables;

final class HeightSetter implements Runnable {
	private Offset size;
	private Expression height;
	private String name;
	private Variables variables;

	HeightSetter(EntityLoader loader, Offset size, Expression height, String name, Variables variables) {
		this.size = size;
		this.height = height;
		this.name = name;
		this.variables = variables;
	}

	@Override
	public final void run() {
		size.setY(height.evaluateAs(name + ".height", variables));
	}
}
