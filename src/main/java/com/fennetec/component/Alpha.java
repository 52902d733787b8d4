package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class Alpha implements Component {
	/**
	 * Defaults to 0; no range is enforced here.
	 */
	private float alpha;

	public final float getAlpha() {
		return alpha;
	}

	public final Alpha setAlpha(float alpha) {
		this.alpha = alpha;
		return this;
	}
}
