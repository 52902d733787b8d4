/*
 * Each update sets an entity's ramp value and target to a factor that falls with its horizontal
 * distance from the camera.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

final class ScaleByDistanceAction extends AbstractBehavior {
	private EpisodeSelectScreen screen;

	ScaleByDistanceAction(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(Entity e, float duration) {
		float newX = ComponentMappers.positions.get(e).getX();
		// Distance is a fraction of viewport width; one full width away gives 1.2 − ln 2.0 ≈ 0.51.
		float value = 1.2f - (float) Math.log(0.7f * Math.abs(newX - screen.camera.position.x)
				/ screen.camera.viewportWidth + 1.3f);
		ComponentMappers.ramps.get(e).setValue(value).setTarget(value);
	}
}
