package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AnimationPlayer;
import com.fennetec.component.StateMachine;
import com.fennetec.component.StateTimer;

/**
 * Lets time pass for the level's timed states: switch clips (AnimationPlayer), switch door states
 * (StateMachine) and trap cycles (StateTimer).
 */
public class AnimationSystem extends EntitySystem {
	private static final Family players = Family.all(AnimationPlayer.class).get();
	private static final Family machines = Family.all(StateMachine.class).get();
	private static final Family timers = Family.all(StateTimer.class).get();

	@Override
	public void update(float delta) {
		ImmutableArray entities = getEngine().getEntitiesFor(players);
		for (int i = 0; i < entities.size(); i++) {
			ComponentMappers.animationPlayer.get((Entity) entities.get(i)).advance(delta);
		}
		entities = getEngine().getEntitiesFor(machines);
		for (int i = 0; i < entities.size(); i++) {
			ComponentMappers.stateMachine.get((Entity) entities.get(i)).advance(delta);
		}
		entities = getEngine().getEntitiesFor(timers);
		for (int i = 0; i < entities.size(); i++) {
			((Entity) entities.get(i)).getComponent(StateTimer.class).advance(delta);
		}
	}
}
