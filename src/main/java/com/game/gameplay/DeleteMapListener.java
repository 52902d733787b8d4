/*
 * MinusHandler whose remove deletes the file it was built with; the screen argument is neither
 * stored nor used.
 */
package com.game.gameplay;

import com.badlogic.gdx.files.FileHandle;

/**
 * Deletes a local map file (minus button of its row).
 */
final class DeleteMapListener implements MinusHandler {
	private final FileHandle file;

	DeleteMapListener(LocalMapsScreen screen, FileHandle file) {
		this.file = file;
	}

	@Override
	public void remove() {
		file.delete();
	}
}
