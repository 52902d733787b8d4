/*
 * Runs callbacks when a clock, counted from the last reset, reaches each one's delay. allActions
 * keeps every scheduled TimedAction, while activeActions holds the pending ones sorted by delay,
 * so update only has to check the head. reset rewinds the clock, runs each reset callback and
 * re-arms all actions.
 */
package com.game.level;

import com.badlogic.ashley.core.EntitySystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DelayedActionSystem extends EntitySystem {
	private List allActions;
	private LinkedList activeActions;
	private float elapsed;

	public DelayedActionSystem() {
		this.allActions = new ArrayList();
		this.activeActions = new LinkedList();
		this.elapsed = 0.0F;
	}

	public final void reset() {
		this.elapsed = 0.0F;
		this.activeActions.clear();

		for (Object action : this.allActions) {
			if (((TimedAction) action).resetAction != null) {
				((TimedAction) action).resetAction.run();
			}
		}

		this.activeActions.addAll(this.allActions);
		Collections.sort(this.activeActions);
	}

	/**
	 * Delay is absolute on this clock: at elapsed 3, schedule(2, ...) is stored but only armed by
	 * the next reset.
	 */
	public final void schedule(float delay, Runnable action, Runnable resetAction) {
		TimedAction timedAction;
		this.allActions.add(timedAction = new TimedAction(this, delay, action, resetAction));
		Collections.sort(this.allActions);
		if (this.elapsed < delay) {
			this.activeActions.add(timedAction);
			Collections.sort(this.activeActions);
		}

	}

	@Override
	public final void update(float delta) {
		this.elapsed += delta;

		while (this.activeActions.size() > 0 && ((TimedAction) this.activeActions.getFirst()).delay <= this.elapsed) {
			((TimedAction) this.activeActions.getFirst()).getAction().run();
			this.activeActions.removeFirst();
		}

	}
}
