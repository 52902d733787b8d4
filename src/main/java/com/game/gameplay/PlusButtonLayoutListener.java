/*
 * Ignores the event's parameters and sets the same fixed position on every event, so the pixel
 * size a resize passes has no effect on where the button lands.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityEventListener;

/**
 * Pins the map list's plus button 48 units from the bottom-left corner after a resize, in front
 * of the rows like the back button.
 */
final class PlusButtonLayoutListener implements EntityEventListener {
	PlusButtonLayoutListener(LocalMapsScreen screen) {
	}

	@Override
	public final void onEvent(Entity entity, Object... params) {
		ComponentMappers.position.get(entity).set(48f, 48f, -105f);
	}
}
