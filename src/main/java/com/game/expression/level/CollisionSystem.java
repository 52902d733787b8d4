/*
 * Each update takes the first player and board and skips the check when the player is already dead
 * or has stamina. It then tests the player's position against three hazard groups: every mover,
 * pikes whose timer is ACTIVE, and entities whose behaviour is a flying ArrowBehavior. Any hit
 * sets the player's Jack state to DEAD; nothing else is changed here.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.BehaviorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.fennetec.component.StateTimer;
import com.fennetec.component.TimerState;
import com.game.level.ArrowBehavior;

/**
 * Ends the run when the player touches an enemy, a flying arrow or raised pikes (less than half a
 * cell apart on both axes): the player's state becomes DEAD. While stamina lasts (the player
 * blinks) nothing hurts. LevelRulesSystem takes it from there.
 */
public class CollisionSystem extends EntitySystem {
	/**
	 * Any entity with a StateTimer and a position is treated as a pike.
	 */
	private static final Family pikes = Family.all(StateTimer.class, Position.class).get();
	/**
	 * Broad family; the last loop filters it down to flying arrows.
	 */
	private static final Family behaviors = Family.all(BehaviorComponent.class, Position.class).get();

	@Override
	public void update(float delta) {
		ImmutableArray players = getEngine().getEntitiesFor(Families.players);
		ImmutableArray boards = getEngine().getEntitiesFor(Families.boards);
		if (players.size() == 0 || boards.size() == 0) {
			return;
		}
		Entity player = (Entity) players.get(0);
		Jack jack = ComponentMappers.jack.get(player);
		// Returning on DEAD keeps later frames from testing, or setting the state, again.
		if (jack.getState() == GameStateType.DEAD || Jack.hasStamina()) {
			return;
		}
		Position position = ComponentMappers.position.get(player);
		BoardComponent board = ComponentMappers.board.get((Entity) boards.get(0));
		ImmutableArray entities = getEngine().getEntitiesFor(Families.movers);
		for (int i = 0; i < entities.size(); i++) {
			touch(jack, position, (Entity) entities.get(i), board);
		}
		entities = getEngine().getEntitiesFor(pikes);
		for (int i = 0; i < entities.size(); i++) {
			Entity pike = (Entity) entities.get(i);
			// Pikes in any other state are skipped.
			if (pike.getComponent(StateTimer.class).getState() == TimerState.ACTIVE) {
				touch(jack, position, pike, board);
			}
		}
		entities = getEngine().getEntitiesFor(behaviors);
		for (int i = 0; i < entities.size(); i++) {
			Entity arrow = (Entity) entities.get(i);
			Object behavior = ComponentMappers.behavior.get(arrow).behavior;
			if (behavior instanceof ArrowBehavior && ((ArrowBehavior) behavior).isFlying()) {
				touch(jack, position, arrow, board);
			}
		}
	}

	private static void touch(Jack jack, Position position, Entity hazard, BoardComponent board) {
		Position other = ComponentMappers.position.get(hazard);
		// Example: with cellWidth 32 the hazard must be less than 16 units away on x, and likewise
		// on y with cellHeight; exactly half a cell apart is no hit.
		if (Math.abs(other.getX() - position.getX()) < board.cellWidth / 2.0F
				&& Math.abs(other.getY() - position.getY()) < board.cellHeight / 2.0F) {
			// The remaining hazards are still tested after a hit in the same frame; setting DEAD
			// again changes nothing.
			jack.setState(GameStateType.DEAD);
		}
	}
}
