/*
 * Two switch states; next is set in the static block because ACTIVE cannot refer to the later
 * INACTIVE while it is being constructed.
 */
package com.fennetec.component;

/**
 * A switch's state; restart() toggles between the two.
 */
public enum AnimationClip {
	ACTIVE, INACTIVE;

	AnimationClip next;

	static {
		ACTIVE.next = INACTIVE;
		INACTIVE.next = ACTIVE;
	}

	/**
	 * Both states are stable: a switch changes only when the player steps on it.
	 */
	public boolean isFinished(float elapsed) {
		return false;
	}
}
