/*
 * Tests map generation and the tile tool on plain Java objects, with no device. A tileset with
 * five tiles and their properties is built by hand, TileMaps are made from it, and
 * LevelFactory.generate fills them from a Random seeded with a string's hashCode. The tool's modes
 * are tried through applyTile, which is given the engine; the toolbar test shows that the pointer
 * position seen through PointerSystem decides whether it acts. Gdx.input is replaced by a proxy
 * whose isTouched is always true and whose getX returns touchX, so a test moves the pointer by
 * changing touchX and updating the engine.
 */
package com.game.map.tiled.tileset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.game.expression.level.PointerSystem;
import com.game.model.level.LevelFactory;
import com.game.model.level.SeedFormat;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

/**
 * The map rules without a device: generation from the seed and the tile tool's modes, on the
 * tiles of the shipped tileset (ids as in tiles.tsx).
 */
public class MapRulesTest {
    /**
     * Tile ids used both to build the tileset and to check the contents of map cells.
     */
    private static final int WALL = 0, PLAYER = 2, COIN = 3, DIAMOND = 4, EXIT = 13;
    private final Engine engine = new Engine();
    private final TileInteraction tool = new TileInteraction();
    /**
     * The input proxy reads this field on every getX call, so a change moves the pointer for the
     * next engine update; 1000 lies to the right of the toolbar and 100 lies on it.
     */
    private int touchX = 1000;

    @Before
    public void pointerAt() {
        // The pointer is on the map (right of the toolbar) unless a test moves it.
        Gdx.input = (Input) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Input.class },
                (proxy, method, args) -> method.getName().equals("isTouched") ? (Object) true
                        : method.getName().equals("getX") ? (Object) touchX : (Object) 0);
        engine.addSystem(new PointerSystem());
    }

    private static Tileset tileset() {
        Tileset tileset = new Tileset(TilesetLoader.getInstance());
        tileset.tileWidth = tileset.tileHeight = 64;
        tile(tileset, WALL, "wall", "block");
        tile(tileset, PLAYER, "type", "player");
        tile(tileset, COIN, "class", "COIN");
        tile(tileset, DIAMOND, "class", "DIAMOND");
        tile(tileset, EXIT, "class", "EXIT");
        return tileset;
    }

    private static void tile(Tileset tileset, int id, String property, String value) {
        Tile tile = new Tile(TilesetLoader.getInstance());
        tile.id = id;
        tile.properties = new HashMap();
        tile.properties.put(property, value);
        tileset.tiles.put(id, tile);
    }

    private static TileMap generate(String seed, int width, int height) {
        TileMap map = new TileMap(tileset(), "tiles.tsx", width, height);
        // Seeding with the string's hashCode means the same string gives the same Random sequence,
        // and so the same map.
        LevelFactory.generate(map, new Random(seed.hashCode()));
        return map;
    }

    private static Integer[] tiles(TileMap map) {
        Integer[] tiles = new Integer[map.cells.length * map.cells[0].length];
        for (int i = 0; i < tiles.length; i++) {
            // Flattens row by row: i % width gives x and i / width gives y, so with 12 columns
            // index 13 is cell (1,1).
            tiles[i] = map.cells[i % map.cells.length][i / map.cells.length].tile;
        }
        return tiles;
    }

    @Test
    public void theSameSeedGivesTheSameMapAndAnotherSeedAnother() {
        String seed = SeedFormat.format(UUID.fromString("0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0"));
        // The formatted seed is the UUID's first group of eight hex digits.
        assertEquals("0f1e2d3c", seed);
        assertArrayEquals(tiles(generate(seed, 12, 9)), tiles(generate(seed, 12, 9)));
        // A different seed string gives a different 12x9 map, at least for these two strings.
        assertFalse(java.util.Arrays.equals(tiles(generate(seed, 12, 9)), tiles(generate("another", 12, 9))));
    }

    @Test
    public void aGeneratedMapIsWalledWithThePlayerAnExitAndSomethingToCollect() {
        for (String seed : new String[] { "a", "b", "c", "d" }) {
            TileMap map = generate(seed, 5, 5);
            // The bottom row and the left and right columns are all walls; the top row is not
            // checked.
            for (int i = 0; i < 5; i++) {
                assertEquals(Integer.valueOf(WALL), map.cells[i][0].tile);
                assertEquals(Integer.valueOf(WALL), map.cells[0][i].tile);
                assertEquals(Integer.valueOf(WALL), map.cells[4][i].tile);
            }
            // On a 5x5 map, the inner row y=1 holds the player, a collectible and the exit, from x
            // 1 to 3.
            assertEquals(Integer.valueOf(PLAYER), map.cells[1][1].tile);
            assertEquals(Integer.valueOf(EXIT), map.cells[3][1].tile);
            assertTrue(map.cells[2][1].tile == COIN || map.cells[2][1].tile == DIAMOND);
        }
    }

    @Test
    public void placeActivateClearAndSpreadChangeTheMapSelectDoesNot() {
        TileMap map = new TileMap(tileset(), "tiles.tsx", 6, 6);
        tool.setMode(TileMode.PLACE);
        tool.setTarget(COIN);
        // PLACE puts the target tile into the cell and marks the map changed.
        tool.applyTile(engine, 2, 2, map);
        assertEquals(Integer.valueOf(COIN), map.cells[2][2].tile);
        assertTrue(map.changed);

        // changed is reset by hand so SELECT can be shown to leave it false.
        map.changed = false;
        tool.setMode(TileMode.SELECT);
        tool.applyTile(engine, 2, 2, map);
        assertEquals(map.cells[2][2], map.selected);
        assertFalse(map.changed);

        tool.setMode(TileMode.ACTIVATE);
        tool.applyTile(engine, 2, 2, map);
        // ACTIVATE sets the cell's id to 1 and keeps its tile; CLEAR later resets both.
        assertEquals(1, map.cells[2][2].id);
        assertTrue(map.changed);

        // Spreading copies the tile into one neighbour.
        tool.setMode(TileMode.SPREAD);
        tool.applyTile(engine, 2, 2, map);
        int coins = 0;
        for (int[] n : new int[][] { { 1, 2 }, { 3, 2 }, { 2, 1 }, { 2, 3 } }) {
            // Counts the non-empty orthogonal neighbours. The map held only the one coin, so any
            // tile found there is the spread copy.
            coins += map.cells[n[0]][n[1]].tile == null ? 0 : 1;
        }
        assertEquals(1, coins);

        tool.setMode(TileMode.CLEAR);
        tool.applyTile(engine, 2, 2, map);
        assertNull(map.cells[2][2].tile);
        assertEquals(0, map.cells[2][2].id);
    }

    @Test
    public void spreadingAnEmptyCellOrOffTheMapChangesNothing() {
        TileMap map = new TileMap(tileset(), "tiles.tsx", 3, 3);
        TileSpreader spreader = new TileSpreader();
        // An empty cell has nothing to spread, so spread returns false.
        assertFalse(spreader.spread(map.cells, 1, 1, 0));
        map.cells[2][1].tile = WALL;
        // Seed 0 steps right, off the map.
        assertFalse(spreader.spread(map.cells, 2, 1, 0));
        // Seed 1 from (2,1) picks the left neighbour (1,1), which receives the wall.
        assertTrue(spreader.spread(map.cells, 2, 1, 1));
        assertEquals(Integer.valueOf(WALL), map.cells[1][1].tile);
    }

    @Test
    public void aTouchOnTheToolbarLeavesTheMapAlone() {
        touchX = 100;
        // One update with touchX at 100 lets PointerSystem see the touch on the toolbar, and
        // applyTile then leaves the map untouched.
        engine.update(0f);
        TileMap map = new TileMap(tileset(), "tiles.tsx", 3, 3);
        tool.setMode(TileMode.PLACE);
        tool.applyTile(engine, 1, 1, map);
        assertNull(map.cells[1][1].tile);
        assertFalse(map.changed);
    }
}
