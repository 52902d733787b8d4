/*
 * Pairs a callback with the clock time at which DelayedActionSystem runs it, plus an optional
 * callback run on reset. Ordering compares delay alone, so equal delays compare as equal.
 */
package com.game.level;

final class TimedAction implements Comparable {
	float delay;
	private Runnable action;
	Runnable resetAction;

	public TimedAction(DelayedActionSystem system, float delay, Runnable action, Runnable resetAction) {
		this.delay = delay;
		this.action = action;
		this.resetAction = resetAction;
	}

	public final Runnable getAction() {
		return this.action;
	}

	@Override
	public final int compareTo(Object other) {
		TimedAction otherAction = (TimedAction) other;
		return Float.compare(this.delay, otherAction.delay);
	}
}
