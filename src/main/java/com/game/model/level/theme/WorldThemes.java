/*
 * The two internal tileset paths offered as themes. A theme string becomes the tileset source of
 * any map saved from it.
 */
package com.game.model.level.theme;

/**
 * World themes of the map generator: each is the tileset (internal path) a new map is built
 * from.
 */
public final class WorldThemes {

	public static final String[] all = { "tiles.tsx", "cave.tsx" };

	private WorldThemes() {
	}
}
