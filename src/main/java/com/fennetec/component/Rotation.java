/*
 * Component holding an entity's rotation in degrees; setDegrees returns the component itself, so
 * calls can be chained.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class Rotation implements Component {
	/**
	 * Defaults to 0; no range is enforced here.
	 */
	private float degrees;

	public final float getDegrees() {
		return degrees;
	}

	public final Rotation setDegrees(float degrees) {
		this.degrees = degrees;
		return this;
	}
}
