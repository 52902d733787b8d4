/*
 * Integer codes 0 to 4 for the tile tool's modes, in a class that cannot be instantiated.
 */
package com.game.map.tiled.tileset;

/**
 * The modes of the editor's tile tool (TileInteraction.setMode).
 */
public final class TileMode {
	public static final int PLACE = 0;
	public static final int ACTIVATE = 1;
	public static final int CLEAR = 2;
	public static final int SPREAD = 3;
	public static final int SELECT = 4;

	private TileMode() {
	}
}
