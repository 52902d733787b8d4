/*
 * Immutable record of one step, built by PathSystem.findPath from cell indices multiplied by the
 * board's cell size in pixels.
 */
package com.game.level;

/**
 * One step of a planned walk: the lower-left corner of a cell in pixels. An instant step (the far
 * end of a teleport) is jumped to rather than walked to.
 */
final class PathStep {
	final int x;
	final int y;
	final boolean instant;

	PathStep(int x, int y, boolean instant) {
		this.x = x;
		this.y = y;
		this.instant = instant;
	}
}
