/*
 * Fires pooled arrows from spawners. Each frame it ticks every spawner's interval timer, and on a
 * firing tick it turns the timer's value into a velocity scaled by the first board's cell size. It
 * then launches the first idle arrow from the pool at the spawner's position. The flight itself is
 * left to ArrowBehavior; this class only chooses which pooled arrow flies and from where.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.BehaviorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.IntervalTimerComponent;
import com.fennetec.component.Position;
import com.game.level.ArrowBehavior;
import com.game.level.SpawnerSystem;

/**
 * SpawnerSystem's pool put to work: every arrow spawner of the level shoots an arrow from the
 * pool each time its interval timer fires, three cells a second in its direction.
 */
public class ArrowSystem extends SpawnerSystem {
	/**
	 * Any entity with an interval timer and a position counts as a spawner, whatever else it
	 * carries.
	 */
	private static final Family spawners = Family.all(IntervalTimerComponent.class, Position.class).get();

	@Override
	public void addedToEngine(Engine engine) {
		super.addedToEngine(engine);
		// Arrows gone from the engine (the level was rebuilt under them) go back to the pool; those
		// still in it (the systems were only swapped out for an overlay) fly on.
		for (Object entity : entities) {
			ArrowBehavior arrow = arrowOf((Entity) entity);
			// contains with identity true compares by reference, so only the same entity instance
			// counts as still present.
			if (arrow != null && !engine.getEntities().contains((Entity) entity, true)) {
				arrow.stop();
			}
		}
	}

	@Override
	public void update(float delta) {
		ImmutableArray boards = getEngine().getEntitiesFor(Families.boards);
		// Without a board there is no cell size to scale speed by, so no timer is ticked either
		// and spawners pause.
		if (boards.size() == 0) {
			return;
		}
		BoardComponent board = ComponentMappers.board.get((Entity) boards.get(0));
		ImmutableArray entities = getEngine().getEntitiesFor(spawners);
		for (int i = 0; i < entities.size(); i++) {
			Entity spawner = (Entity) entities.get(i);
			IntervalTimerComponent timer = spawner.getComponent(IntervalTimerComponent.class);
			if (timer.tick(delta)) {
				// DirectionCodes: 1 up, 2 down, 3 left, 4 right.
				int code = timer.getValue();
				// For example, code 3 with cellWidth 40 gives speedX -3 * 40 = -120 and speedY 0;
				// any other code gives 0 on that axis.
				float speedX = (code == 3 ? -3 : code == 4 ? 3 : 0) * board.cellWidth;
				float speedY = (code == 1 ? 3 : code == 2 ? -3 : 0) * board.cellHeight;
				Position from = ComponentMappers.position.get(spawner);
				launch(from.getX(), from.getY(), speedX, speedY);
			}
		}
	}

	/**
	 * Launches the first pooled entity not in flight; does nothing when all are flying.
	 */
	private void launch(float x, float y, float speedX, float speedY) {
		// When every pooled arrow is in flight, the shot is dropped rather than queued.
		for (Object entity : entities) {
			ArrowBehavior arrow = arrowOf((Entity) entity);
			if (arrow != null && !arrow.isFlying()) {
				arrow.launch((Entity) entity, x, y, speedX, speedY);
				return;
			}
		}
	}

	private static ArrowBehavior arrowOf(Entity entity) {
		BehaviorComponent behavior = ComponentMappers.behavior.get(entity);
		// The cast expects every pooled entity with a behaviour to run an ArrowBehavior; entities
		// without a BehaviorComponent give null and are skipped by both callers.
		return behavior == null ? null : (ArrowBehavior) behavior.behavior;
	}
}
