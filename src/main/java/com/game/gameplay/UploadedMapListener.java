/*
 * Click effect for one uploaded map row. Every tap plays the click sound and sends the map's uuid,
 * turned into text by String.valueOf, to the platform's shareMap.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Share button of an uploaded map's row: shares the map's id.
 */
final class UploadedMapListener implements Effect {
	private final LocalMapsScreen screen;
	private final MapInfo map;

	UploadedMapListener(LocalMapsScreen screen, MapInfo map) {
		this.screen = screen;
		this.map = map;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.game.platform.shareMap(String.valueOf(map.uuid));
	}
}
