/*
 * Each update places the entity from its counter value, 62 units per step down from the viewport
 * top, minus the screen's scroll offset, and moves each entity in its list halfway toward that Y.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.CounterComponent;
import com.fennetec.component.EntityListComponent;
import com.fennetec.component.Position;
import com.fennetec.component.AbstractBehavior;

final class StackLayoutAction extends AbstractBehavior {

	private GameScreenBase screen;

	StackLayoutAction(final GameScreenBase screen) {
		this.screen = screen;
	}

	@Override
	public void a(Entity e, float duration) {
		CounterComponent counter = ComponentMappers.counters.get(e);
		int phase = counter.getValue();
		// E.g. viewport height 800, counter 2 and scroll 0 give 800 − 1.75 × 62 = 691.5.
		float y = screen.camera.viewportHeight - (phase - 0.25f) * 62f - screen.scrollOffset;
		ComponentMappers.positions.get(e).setY(y);
		EntityListComponent trajectory = ComponentMappers.entityLists.get(e);
		for (Entity item : trajectory.getEntities()) {
			Position trajectoryPos = ComponentMappers.positions.get(item);
			float newY = trajectoryPos.getY();
			// Averaging closes half of the remaining gap per call, so the items trail and converge
			// on the parent's Y.
			newY = (newY + y) / 2.0f;
			trajectoryPos.setY(newY);
		}
	}
}
