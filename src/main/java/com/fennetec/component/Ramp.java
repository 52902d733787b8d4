/*
 * Component pairing a current value with a target, both zero at first. setTargetAndValue sets the
 * two equal in one call, while setTarget and setValue each change one field. All three setters
 * return this for chaining.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class Ramp implements Component {
	private float value;
	private float target;

	public final float getTarget() {
		return target;
	}

	public final Ramp setTargetAndValue(float target) {
		this.target = target;
		this.value = target;
		return this;
	}

	public final float getValue() {
		return value;
	}

	public final Ramp setTarget(float target) {
		this.target = target;
		return this;
	}

	public final Ramp setValue(float value) {
		this.value = value;
		return this;
	}
}
