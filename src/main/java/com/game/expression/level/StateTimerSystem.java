/*
 * Advances every StateTimer by the frame time on each update; entities without one are not
 * touched.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.fennetec.component.StateTimer;

/**
 * Lets time pass for the traps' timed cycles (StateTimer). Switch clips (AnimationPlayer) and
 * switch door states (StateMachine) are stable: they change only when a switch restarts them.
 */
public class StateTimerSystem extends IteratingSystem {
	public StateTimerSystem() {
		super(Family.all(StateTimer.class).get());
	}

	@Override
	protected void processEntity(Entity entity, float delta) {
		// Only the frame delta is passed; when to switch between states is left to the timer
		// itself.
		entity.getComponent(StateTimer.class).advance(delta);
	}
}
