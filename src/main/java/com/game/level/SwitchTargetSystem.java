/*
 * Gives TrackedEntitySystem the family of entities that have a TileComponent and at least one of
 * AnimationPlayer or StateMachine. TrackedEntityListener mirrors the matching entities into the
 * inherited entities collection.
 */
package com.game.level;

import com.badlogic.ashley.core.Family;
import com.fennetec.component.AnimationPlayer;
import com.fennetec.component.StateMachine;
import com.fennetec.component.TileComponent;

/**
 * Keeps the board objects a switch can restart: those with a tile value and an animation player
 * (switches) or a state machine (switch doors). PlayerMoveSystem restarts the ones whose value
 * matches the switch stood on.
 */
public final class SwitchTargetSystem extends TrackedEntitySystem {
	/**
	 * Built once and shared by all instances. one() requires at least one of the two components
	 * and also accepts entities that have both.
	 */
	private static final Family targets = Family.all(TileComponent.class).one(AnimationPlayer.class, StateMachine.class).get();

	@Override
	final Family getFamily() {
		return targets;
	}
}
