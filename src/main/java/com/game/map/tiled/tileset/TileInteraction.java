/*
 * Applies the current edit mode to one cell of a TileMap and marks the map changed when a cell is
 * edited. The mode is compared with TileMode constants, and target is the tile id used when
 * placing.
 */
package com.game.map.tiled.tileset;

import com.game.expression.level.PointerSystem;
import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public final class TileInteraction {
	private int mode;
	private TileSpreader spreader;
	private Random random;
	/**
	 * Tile id passed to place; it starts at 0.
	 */
	private Integer target;

	public TileInteraction() {
		this.spreader = new TileSpreader();
		this.random = new Random();
		this.target = 0;
	}

	public final Integer getTarget() {
		return this.target;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void applyTile(Engine engine, int x, int y, TileMap level) {
		Vector3 pos = engine.getSystem(PointerSystem.class).getPosition();
		// only act when there is no position or it lies right of x = 320
		if (pos != null && pos.x <= 320.0F) {
			return;
		}
		// Only one branch runs, and an unknown mode does nothing. SPREAD marks the map changed
		// only when the spreader reports a change and gets a new random int on each call. SELECT
		// does not mark it changed.
		if (isMode(TileMode.PLACE)) {
			level.place(x, y, this.target);
			level.changed = true;
		} else if (isMode(TileMode.ACTIVATE)) {
			level.cells[x][y].activate();
			level.changed = true;
		} else if (isMode(TileMode.CLEAR)) {
			level.clear(x, y);
			level.changed = true;
		} else if (isMode(TileMode.SPREAD)) {
			if (this.spreader.spread(level.cells, x, y, this.random.nextInt())) {
				level.refresh();
				level.changed = true;
			}
		} else if (isMode(TileMode.SELECT)) {
			level.select(x, y);
		}
	}

	public final void setTarget(Integer target) {
		this.target = target;
	}

	public final boolean isMode(int mode) {
		return this.mode == mode;
	}
}
