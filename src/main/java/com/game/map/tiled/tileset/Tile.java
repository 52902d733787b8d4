/*
 * Tile with an id, an atlas region and a property map; the constructor sets nothing.
 */
package com.game.map.tiled.tileset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;

public final class Tile {
	int id;
	public TextureAtlas.AtlasRegion region;
	public HashMap properties;

	public Tile(TilesetLoader loader) {
	}
}
