/*
 * Stateless helper that grows a tile into one adjacent empty cell, writing straight into the given
 * grid. Only the tile is copied, the target cell's id stays as it was, and no view is refreshed
 * here.
 */
package com.game.map.tiled.tileset;

/**
 * Copies a cell's tile into the neighbour the seed picks (right, left, up or down).
 */
public final class TileSpreader {
	private static final int[][] STEPS = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };

	/**
	 * Changes nothing and returns false when the cell is empty or the picked neighbour is off the
	 * map or already holds a tile.
	 */
	public final boolean spread(TileMap.Cell[][] cells, int x, int y, int seed) {
		// floorMod keeps negative seeds in range: seed -1 picks index 3, the step with y - 1.
		int[] step = STEPS[Math.floorMod(seed, STEPS.length)];
		int nx = x + step[0];
		int ny = y + step[1];
		// x and y must lie inside the grid, because only the neighbour is range-checked.
		if (cells[x][y].tile == null || nx < 0 || ny < 0 || nx >= cells.length
				|| ny >= cells[0].length || cells[nx][ny].tile != null) {
			return false;
		}
		cells[nx][ny].tile = cells[x][y].tile;
		return true;
	}
}
