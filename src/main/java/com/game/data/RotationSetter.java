/*
 * Runnable that evaluates an angle expression in degrees, stores it as "<name>.angle" and sets the
 * Rotation; the loader uses it only when the angle isn't constant.
 */
package com.game.data;

import com.fennetec.component.Rotation;
import com.fennetec.Expression;
import com.fennetec.Variables;

final class RotationSetter implements Runnable {
	private Rotation rotation;
	private Expression angle;
	private String name;
	private Variables variables;

	RotationSetter(EntityLoader loader, Rotation rotation, Expression angle, String name, Variables variables) {
		this.rotation = rotation;
		this.angle = angle;
		this.name = name;
		this.variables = variables;
	}

	@Override
	public final void run() {
		rotation.setDegrees(angle.evaluateAs(name + ".angle", variables));
	}
}
