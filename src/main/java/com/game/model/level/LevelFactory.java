/*
 * create loads the theme's tileset, fills a new TileMap through generate, sets name, uuid and
 * file, saves the map and gives it to the editor. generate only writes tile ids. A theme lacking a
 * wall, coin, diamond, player or exit tile gets null from find, and those cells stay empty.
 */
package com.game.model.level;

import com.badlogic.gdx.Gdx;
import com.game.gameplay.MapEditorScreen;
import com.game.map.tiled.tileset.TileMap;
import com.game.map.tiled.tileset.TilesetLoader;

import java.util.Random;
import java.util.UUID;

/**
 * Generates a new map from a seed into the editor and saves it as local[session id].tmx.
 */
public final class LevelFactory {
	private final MapEditorScreen editor;

	public LevelFactory(MapEditorScreen editor) {
		this.editor = editor;
	}

	public final void create(int width, int height, String seed, UUID sessionId, String theme) {
		TileMap map = new TileMap(TilesetLoader.getInstance().load(theme), theme, width, height);
		// String.hashCode is fixed by the Java language, so equal seed text gives the same random
		// sequence and the same map.
		generate(map, new Random(seed.hashCode()));
		map.name = seed;
		map.uuid = sessionId;
		// Each session id has its own local file, so creating again with the same id overwrites
		// it.
		map.file = Gdx.files.local("local" + sessionId + ".tmx");
		map.save();
		editor.map = map;
	}

	/**
	 * Walls all round, the player at the left end of the floor and the exit at its right end, coins
	 * and diamonds on the floor between them (at least one) and wall blocks higher up, all drawn
	 * from the random source; the same seed gives the same map.
	 */
	public static void generate(TileMap map, Random random) {
		int width = map.cells.length, height = map.cells[0].length;
		Integer wall = map.find("wall", "block");
		Integer coin = map.find("class", "COIN");
		Integer diamond = map.find("class", "DIAMOND");
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Border cells are always wall. Inner rows above 2 get a wall one time in six,
				// while rows 1 and 2 stay open. Because of short-circuiting, random is drawn only
				// for inner cells with y > 2, so a given size always uses the same number of
				// draws.
				if (x == 0 || y == 0 || x == width - 1 || y == height - 1 || y > 2 && random.nextInt(6) == 0) {
					map.cells[x][y].tile = wall;
				}
			}
		}
		map.cells[1][1].tile = map.find("type", "player");
		map.cells[width - 2][1].tile = map.find("class", "EXIT");
		// The middle coin ensures at least one pickup. The loop below may replace it with another
		// coin or a diamond.
		map.cells[width / 2][1].tile = coin;
		for (int x = 2; x < width - 2; x++) {
			// Each floor cell from x 2 to width - 3 gets a pickup half the time, and a pickup is a
			// diamond one time in four.
			if (random.nextBoolean()) {
				map.cells[x][1].tile = random.nextInt(4) == 0 ? diamond : coin;
			}
		}
		map.refresh();
	}
}
