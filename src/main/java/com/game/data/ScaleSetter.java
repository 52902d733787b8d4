/*
 * Runnable that sets a Ramp's value from the x expression and its target from the y expression,
 * storing them as "<name>.scaleX" and "<name>.scaleY"; the loader uses it when either one is not
 * constant.
 */
package com.game.data;

import com.fennetec.component.Ramp;
import com.fennetec.Expression;
import com.fennetec.Variables;

final class ScaleSetter implements Runnable {
	private Ramp scale;
	private Expression scaleX;
	private String name;
	private Variables variables;
	private Expression scaleY;

	ScaleSetter(EntityLoader loader, Ramp scale, Expression scaleX, String name, Variables variables, Expression scaleY) {
		this.scale = scale;
		this.scaleX = scaleX;
		this.name = name;
		this.variables = variables;
		this.scaleY = scaleY;
	}

	@Override
	public final void run() {
		scale.setValue(scaleX.evaluateAs(name + ".scaleX", variables));
		scale.setTarget(scaleY.evaluateAs(name + ".scaleY", variables));
	}
}
