/*
 * Sets an entity's ramp value and target to a factor that falls as its X moves away from the
 * camera.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

final class DistanceScaleAction extends AbstractBehavior {
	private EpisodeSelectScreen screen;

	DistanceScaleAction(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(Entity e, float duration) {
		float newX = ComponentMappers.positions.get(e).getX();
		// At the camera's X this gives 1.2 − ln 1.3 ≈ 0.94, and it shrinks as distance grows.
		float value = 1.2f - (float) Math.log(0.7f * Math.abs(newX - screen.camera.position.x)
				/ screen.camera.viewportWidth + 1.3f);
		ComponentMappers.ramps.get(e).setValue(value).setTarget(value);
	}

}
