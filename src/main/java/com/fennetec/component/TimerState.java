/*
 * Two-state trap cycle in which each state knows its own duration and the state that follows it.
 */
package com.fennetec.component;

/**
 * The timed cycle of a trap: each state lasts duration seconds, then gives way to next.
 */
public enum TimerState {
	ACTIVE(1f), INACTIVE(1f);

	final float duration;
	TimerState next;

	static {
		// The successors are linked here because a constant's constructor cannot refer to a
		// constant declared after it.
		ACTIVE.next = INACTIVE;
		INACTIVE.next = ACTIVE;
	}

	TimerState(float duration) {
		this.duration = duration;
	}
}
