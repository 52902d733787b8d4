/*
 * Component storing a float value with two colors for positive and negative readings, green and
 * red by default. Each setter returns this so calls can chain.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Color;

public class Gauge implements Component {
	private float value;
	private Color positiveColor = Color.GREEN;
	private Color negativeColor = Color.RED;

	public final float getValue() {
		return value;
	}

	public final Gauge setValue(float value) {
		this.value = value;
		return this;
	}

	public final Gauge setPositiveColor(Color positiveColor) {
		this.positiveColor = positiveColor;
		return this;
	}

	public final Gauge setNegativeColor(Color negativeColor) {
		this.negativeColor = negativeColor;
		return this;
	}

	public final Color getPositiveColor() {
		return positiveColor;
	}

	public final Color getNegativeColor() {
		return negativeColor;
	}
}
