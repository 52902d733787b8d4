/*
 * Component holding a color array. setColors stores the varargs array itself, not a copy, and
 * returns this for chaining.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Color;

public class ColorSet implements Component {
	private Color[] colors;

	public final ColorSet setColors(Color... args) {
		colors = args;
		return this;
	}

	public final Color[] getColors() {
		return colors;
	}
}
