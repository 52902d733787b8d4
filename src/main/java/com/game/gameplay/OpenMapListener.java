/*
 * Each row gets its own listener bound to its file. A tap loads the file into the editor's map
 * field before the transition starts, so the editor already holds that map when it is shown,
 * replacing the one it held.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.files.FileHandle;
import com.fennetec.component.Effect;
import com.game.map.tiled.tileset.TileMap;

/**
 * Opens a local map in the editor (tap on its row).
 */
final class OpenMapListener implements Effect {
	private final LocalMapsScreen screen;
	private final FileHandle file;

	OpenMapListener(LocalMapsScreen screen, FileHandle file) {
		this.screen = screen;
		this.file = file;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.game.editorScreen.map = TileMap.load(file);
		screen.transitionTo(screen.game.editorScreen);
	}
}
