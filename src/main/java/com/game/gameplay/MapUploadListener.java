/*
 * Each callback takes from the network thread only what it needs, the status code or the
 * throwable, and posts the rest as a Runnable, so the editor's map and notifier are touched only
 * on the game thread.
 */
package com.game.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

/**
 * Answer to a map upload from LevelPlayScreen: on success the editor's map is marked uploaded and
 * unchanged and saved so; otherwise the editor shows the failure. The answer arrives on a network
 * thread, so the work is handed to the game's thread.
 */
final class MapUploadListener implements Net.HttpResponseListener {
	private final MapEditorScreen editor;

	MapUploadListener(MapEditorScreen editor) {
		this.editor = editor;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		// Only this int is captured by the posted runnable, not the response object.
		int status = httpResponse.getStatus().getStatusCode();
		Gdx.app.postRunnable(() -> {
			if (status == HttpStatus.SC_OK) {
				editor.map.uploaded = true;
				editor.map.changed = false;
				editor.map.save();
				editor.notifier.showMessage("map uploaded");
			} else {
				// Any status other than 200 counts as a failure, other 2xx codes included.
				editor.notifier.showMessage("can't upload map: " + status);
			}
		});
	}

	@Override
	public void failed(Throwable t) {
		Gdx.app.postRunnable(() -> editor.notifier.showMessage("can't upload map: " + t.getMessage()));
	}

	/**
	 * A cancelled request shows no message and leaves the map as it was.
	 */
	@Override
	public void cancelled() {
	}
}
