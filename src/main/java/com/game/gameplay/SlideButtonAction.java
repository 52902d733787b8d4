package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Alpha;
import com.google.android.gms.common.api.w;

/**
 * Keeps the restart button at the right edge, off-screen while paused, and lowers its alpha by 100
 * * duration per call.
 */
final class SlideButtonAction extends w {

	LevelPlayScreen gameplay;

	SlideButtonAction(final LevelPlayScreen gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void a(Entity e) {

	}

	@Override
	public void a(Entity e, float duration) {
		Alpha alpha = ComponentMappers.alphas.get(e);
		alpha.setAlpha(alpha.getAlpha() - duration * 100f);
		if (gameplay.state == PlayState.PAUSED) {
			ComponentMappers.positions.get(e).setX(gameplay.camera2.viewportWidth + 100f);
		} else
			ComponentMappers.positions.get(e).setX(gameplay.camera2.viewportWidth - 24f);
	}

}
