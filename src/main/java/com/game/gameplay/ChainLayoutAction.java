/*
 * Lays out an entity's child list as a horizontal row when an event arrives, sizing items from the
 * first item's aspect ratio and an event-supplied count, and records the viewport center and how
 * far the row runs past it.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityListComponent;
import com.fennetec.component.EntityEventListener;

final class ChainLayoutAction implements EntityEventListener {
	/**
	 * Horizontal center of the viewport
	 */
	float centerX;
	float overflow;
	private EpisodeSelectScreen screen;

	ChainLayoutAction(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Entity entity, Object... params) {
		// The count must arrive as the second event parameter and be an Integer; it sets both the
		// item scale and the row's Y of count / 2.
		Integer count = (Integer) params[1];
		Entity[] items = ComponentMappers.entityLists.get(entity).getEntities();
		if (items.length > 0) {
			float size = EpisodeSelectScreen.aspectRatio(screen, items[0]);
			float scale = count.intValue() / 3.0f * 2.0f;
			float margin = scale * size;
			centerX = screen.camera.viewportWidth / 2.0f;
			float x = 0.55f * margin;
			for (int i = 0, c = items.length; i < c; i++) {
				Entity item = items[i];
				ComponentMappers.offsets.get(item).setPosition(margin, scale);
				ComponentMappers.positions.get(item).setX(x).setY(count.intValue() / 2.0f);
				x += 1.05f * margin;
			}
			// Overflow is where the row ends minus half of viewport width plus margin; e.g. count
			// 3 and size 1 give scale 2 and margin 2, items at 1.1, 3.2 and 5.3, and a final x of
			// 7.4.
			overflow = x - (screen.camera.viewportWidth + margin) / 2.0f;
		}
	}
}
