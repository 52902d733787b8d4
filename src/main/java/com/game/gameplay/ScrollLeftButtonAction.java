/*
 * Per-frame behaviour of the episode list's left scroll button. Each call picks a target x by
 * comparing the camera's x with bounds.centerX, eases the button toward it, and pins y 48 above
 * -camera3.viewportHeight.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class ScrollLeftButtonAction extends com.fennetec.component.AbstractBehavior {

	private float targetX;
	
	private EpisodeSelectScreen screen;
	
	ScrollLeftButtonAction(EpisodeSelectScreen screen) {
		this.screen = screen;
	}
	
	/**
	 * The entity-only variant does nothing for this button.
	 */
	@Override
	public final void a(Entity entity) {
		
	}
	
	// Slides the button out of view while the list is at its start
	@Override
	public final void a(Entity entity, float delta) {
		if (screen.camera.position.x <= screen.bounds.centerX) {
			targetX = -48.0f;
		} else {
			targetX = 48.0f;
		}
		com.fennetec.component.Position position = com.fennetec.ComponentMappers.positions.get(entity);
		// Moves delta*10 of the remaining gap each frame, about 17% at 60 fps. A delta above 0.1 s
		// overshoots the target.
		position.setX(position.getX() + (targetX - position.getX()) * delta * 10f).setY(-screen.camera3.viewportHeight + 48.0f);
	}
}
