/*
 * Tileset with an image path, spacing, tile size, a tile map and a texture; the constructor
 * assigns nothing.
 */
package com.game.map.tiled.tileset;

import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Map;

public final class Tileset {
	public String imagePath;
	public int spacing;
	public int tileHeight;
	public int tileWidth;
	public Map tiles = new HashMap();
	public Texture texture;

	public Tileset(TilesetLoader loader) {
	}
}
