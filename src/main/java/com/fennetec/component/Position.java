/*
 * Component wrapping a Vector3 for an entity's x, y and z, all zero at start. Setters write the
 * vector's fields in place and return this for chaining. of builds a new Position and fills all
 * three coordinates in one call.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector3;

public class Position implements Component {
	/**
	 * Created with each instance and never reassigned, so setters always change this same vector.
	 */
	private Vector3 position = new Vector3();

	public static Position of(float x, float y, float z) {
		return new Position().set(x, y, z);
	}

	public final float getX() {
		return position.x;
	}

	public final Position setX(float value) {
		position.x = value;
		return this;
	}

	public final float getY() {
		return position.y;
	}

	public final Position setY(float value) {
		position.y = value;
		return this;
	}

	public final Position set(float x, float y, float z) {
		position.x = x;
		position.y = y;
		position.z = z;
		return this;
	}

	public final float getZ() {
		return position.z;
	}

	public final Position setZ(float value) {
		position.z = value;
		return this;
	}
}
