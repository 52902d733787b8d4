/*
 * Component holding an x, y pair, zero by default. Every setter returns this for chaining, and
 * setPosition writes both at once.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class Offset implements Component {
	private float x;
	private float y;

	public final float getX() {
		return x;
	}

	public final Offset setX(float x) {
		this.x = x;
		return this;
	}

	public final Offset setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public final float getY() {
		return y;
	}

	public final Offset setY(float y) {
		this.y = y;
		return this;
	}
}
