/*
 * Runnable that evaluates the x, y and z expressions, stores them as "<name>.x", "<name>.y" and
 * "<name>.z", and sets the Position from them; the loader adds one for every positioned entity,
 * constant or not.
 */
package com.game.data;

import com.fennetec.component.Position;
import com.fennetec.Expression;
import com.fennetec.Variables;

final class PositionSetter implements Runnable {
	private Position position;
	private Expression x;
	private String name;
	private Variables variables;
	private Expression y;
	private Expression z;

	PositionSetter(EntityLoader loader, Position position, Expression x, String name, Variables variables, Expression y, Expression z) {
		this.position = position;
		this.x = x;
		this.name = name;
		this.variables = variables;
		this.y = y;
		this.z = z;
	}

	@Override
	public final void run() {
		position.set(x.evaluateAs(name + ".x", variables),  y.evaluateAs(name + ".y", variables),  z.evaluateAs(name + ".z", variables));
	}
}
