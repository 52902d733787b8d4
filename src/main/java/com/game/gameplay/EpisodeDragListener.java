/*
 * Drag listener that turns horizontal finger movement into a camera x target for
 * EpisodeSelectScreen.scrollTo. The press records the reference point, each drag computes a new
 * target from it, and the y coordinates are ignored.
 */
package com.game.gameplay;

import com.fennetec.component.DragListener;

/**
 * Drag scrolling: the camera moves opposite to the finger, by the distance dragged since the
 * press.
 */
final class EpisodeDragListener implements DragListener {
	/**
	 * camera x plus the x of the last press
	 */
	private int lastX;
	private EpisodeSelectScreen screen;

	EpisodeDragListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
		// Until the first press, a drag targets 0 minus the finger's x.
		lastX = 0;
	}

	@Override
	public void onPress(final int x, final int y) {
		// Truncated to int, so any fraction of the camera x is dropped.
		lastX = (int) (screen.camera.position.x + x);
	}

	@Override
	public void onDrag(final int x, final int y) {
		// The target is the press-time camera x plus (press x - current x). Dragging 50 right
		// scrolls the camera 50 left.
		EpisodeSelectScreen.scrollTo(screen, lastX - x);
	}
}
