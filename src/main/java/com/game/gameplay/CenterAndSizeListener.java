/*
 * On each event, moves the entity to the centre of the generator screen's camera viewport at depth
 * 1.0, then sets its offsets to the full viewport width and height.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class CenterAndSizeListener implements com.fennetec.component.EntityEventListener {

	private MapGeneratorScreen screen;
	
	CenterAndSizeListener(MapGeneratorScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(Entity entity, Object... params) {
		com.fennetec.component.Position position = com.fennetec.ComponentMappers.positions
				.get(entity);
		position.setX(screen.camera.viewportWidth / 2)
				.setY(screen.camera.viewportHeight / 2)
				.setZ(1.0f);
		
		com.fennetec.ComponentMappers.offsets.get(entity)
				.setPosition(screen.camera.viewportWidth,
						screen.camera.viewportHeight);
	}
}
