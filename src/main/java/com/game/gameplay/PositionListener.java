/*
 * On each event, rescales a start point given in a 1280x720 layout to the current camera viewport
 * and places the entity there at depth 0.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class PositionListener implements com.fennetec.component.EntityEventListener {

	private MapGeneratorScreen screen;
	private float startX, startY;
	
	PositionListener(MapGeneratorScreen screen, float x, float y) {
		this.screen = screen;
		this.startX = x;
		this.startY = y;
	}
	
	@Override
	public final void onEvent(Entity entity, Object... params) {
		com.fennetec.component.Position pos = com.fennetec.ComponentMappers.positions.get(entity);
		// For example, a start of (640, 360) with an 800x450 viewport gives (400, 225).
		pos.set(startX / 1280 * screen.camera.viewportWidth, startY / 720 * screen.camera.viewportHeight, 0.0f);
	}
}
