/*
 * Fires after each two seconds of accumulated time. tick returns true when elapsed passes the
 * interval, and the component also carries a free int value.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class IntervalTimerComponent implements Component {
	private float elapsed = 0;
	private float interval = 2;
	private int value;

	public final int getValue() {
		return value;
	}

	public final void setElapsed(float elapsed) {
		this.elapsed = elapsed;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final boolean tick(float delta) {
		elapsed += delta;
		if (elapsed > interval) {
			// Subtracting keeps the overshoot, so elapsed 2.3 leaves 0.3; only one firing is
			// reported per tick.
			elapsed -= interval;
			return true;
		} else
			return false;

	}

}
