/*
 * Two door states cycled through next, which the static block sets once both constants exist.
 */
package com.fennetec.component;

/**
 * A switch door's state; restart() toggles between the two.
 */
public enum DoorState {
	OPENED, CLOSED;

	DoorState next;

	static {
		OPENED.next = CLOSED;
		CLOSED.next = OPENED;
	}

	/**
	 * Both states are stable: a door changes only when its switch restarts it.
	 */
	public boolean isFinished(float elapsed) {
		return false;
	}
}
