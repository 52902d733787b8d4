/*
 * Kinds of special board tiles; getAll returns a fresh copy of the values array.
 */
package com.fennetec.component;

public enum TileType {

	KEY, DIAMOND, COIN, DOOR, TELEPORT, SWITCH, SWITCHDOOR, PUSHBLOCK, EXIT;

	public static TileType[] getAll() {
		return TileType.values().clone();
	}
}
