/*
 * Right-hand counterpart of ScrollLeftButtonAction. Each call compares the camera's x with
 * bounds.overflow to pick a target, then eases toward it, keeping y at the same bottom offset as
 * the left button.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Position;
import com.fennetec.component.AbstractBehavior;

/**
 * Moves its entity toward a target x just past or just short of the right edge of camera3, and
 * pins y near the bottom.
 */
final class ScrollRightButtonAction extends AbstractBehavior {
	private float targetX;
	private EpisodeSelectScreen screen;

	ScrollRightButtonAction(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	/**
	 * The entity-only variant does nothing for this button.
	 */
	@Override
	public void a(Entity e) {

	}

	/**
	 * With camera3 1280 units wide, the target is 1232 before the overflow point and 1328 from
	 * then on; it is recomputed on every call.
	 */
	@Override
	public void a(Entity e, float duration) {
		// Once the camera reaches bounds.overflow, the target is 48 beyond the right edge instead of
		// 48 inside it.
		if (screen.camera.position.x >= screen.bounds.overflow)
			targetX = screen.camera3.viewportWidth + 48.0f;
		else
			targetX = screen.camera3.viewportWidth - 48.0f;
		Position p = ComponentMappers.positions.get(e);
		// Eases 10 * duration of the remaining gap per call: at duration 0.016 the entity covers
		// 16% of the gap. A duration above 0.1 moves it past the target.
		p.setX(p.getX() + (targetX - p.getX()) * duration * 10.0f).setY(-screen.camera3.viewportHeight + 48.0f);
	}

}
