/*
 * Component timing a chain of TimerState values; it starts in ACTIVE at time zero.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class StateTimer implements Component {
	private float time;
	private TimerState state;

	public StateTimer() {
		state = TimerState.ACTIVE;
		time = 0;
	}

	public final TimerState getState() {
		return state;
	}

	public final void setTime(float time) {
		this.time = time;
	}

	public final void setState(TimerState state) {
		this.state = state;
	}

	public final float getTime() {
		return time;
	}

	public final void advance(float delta) {
		time += delta;

		// At most one step per call, with the overshoot kept. With duration 1, time 0.9 and delta
		// 2.5, time becomes 3.4 - 1 = 2.4 in the next state.
		if (time > state.duration) {
			time -= state.duration;
			state = state.next;
		}
	}
}
