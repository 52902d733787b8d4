package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Rotation;
import com.fennetec.component.AbstractBehavior;

/**
 * Keeps the restart button at the right edge, off-screen while paused, and lowers its rotation by
 * 100 * duration degrees per call.
 */
final class SlideButtonAction extends AbstractBehavior {

	LevelPlayScreen gameplay;

	SlideButtonAction(final LevelPlayScreen gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void a(Entity e) {

	}

	@Override
	public void a(Entity e, float duration) {
		Rotation rotation = ComponentMappers.rotations.get(e);
		rotation.setDegrees(rotation.getDegrees() - duration * 100f);
		if (gameplay.state == PlayState.PAUSED) {
			ComponentMappers.positions.get(e).setX(gameplay.camera2.viewportWidth + 100f);
		} else
			ComponentMappers.positions.get(e).setX(gameplay.camera2.viewportWidth - 24f);
	}

}
