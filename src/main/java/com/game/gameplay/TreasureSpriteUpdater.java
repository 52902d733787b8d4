/*
 * On each update, centres the treasure sprite on the camera at depth -100 and sets its offsets to
 * a square 0.87 times the shorter viewport side.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class TreasureSpriteUpdater extends com.fennetec.component.AbstractBehavior {

	private TreasureScreen screen;

	TreasureSpriteUpdater(TreasureScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void a(Entity entity, float delta) {
		// For example, an 800x450 viewport gives 0.87 * 450 = 391.5.
		float size = 0.87f * Math.min(screen.camera.viewportHeight, screen.camera.viewportWidth);
		com.fennetec.ComponentMappers.positions.get(entity).setZ(-100.0f).setX(screen.camera.position.x).setY(screen.camera.position.y);
		com.fennetec.ComponentMappers.offsets.get(entity).setPosition(size, size);
	}
}
