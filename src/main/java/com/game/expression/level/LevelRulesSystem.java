/*
 * Each update reads the first player and board, turns a DEAD state into a single onDeath call and
 * the next non-dead frame into onResume, then maps the player's position to a cell. On that cell
 * it collects items and finishes the level at the exit. While the player stands still, it
 * re-checks through PathSystem whether anything useful is still in reach, calling onStuck once per
 * stuck spell. The dead and stuck flags make each callback fire on a change, not on every frame.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.CellFlag;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.fennetec.component.TileType;
import com.game.data.MainGame;
import com.game.gameplay.GameplayScreen;
import com.game.gameplay.ScreenState;
import com.game.level.PathSystem;

/**
 * The level's rules around the player. Walking into a cell takes what lies there: a key (counted
 * by its value), a coin or a diamond (counted by kind), or a door, which costs a key of its value.
 * Standing still on the exit finishes the level: the screen's state becomes SELECT and its render
 * calls onSelect. The three callbacks tell the screen that the player died, that the player is
 * stuck (nothing that could lead to the exit is in reach any more), and that play can go on
 * after a death.
 */
public class LevelRulesSystem extends EntitySystem {
	/**
	 * Used to play sounds and to reach the current screen.
	 */
	private final MainGame game;
	private final Runnable onDeath;
	private final Runnable onStuck;
	private final Runnable onResume;
	/**
	 * True while a death has been reported and not yet followed by onResume.
	 */
	private boolean dead;
	/**
	 * Result of the last idle check, kept so that onStuck fires only when the result turns true.
	 */
	private boolean stuck;

	public LevelRulesSystem(MainGame game, Runnable onDeath, Runnable onStuck, Runnable onResume) {
		this.game = game;
		this.onDeath = onDeath;
		this.onStuck = onStuck;
		this.onResume = onResume;
	}

	@Override
	public void addedToEngine(com.badlogic.ashley.core.Engine engine) {
		super.addedToEngine(engine);
		// A new level: no death or dead end is pending.
		dead = false;
		stuck = false;
	}

	@Override
	public void update(float delta) {
		ImmutableArray players = getEngine().getEntitiesFor(Families.players);
		ImmutableArray boards = getEngine().getEntitiesFor(Families.boards);
		if (players.size() == 0 || boards.size() == 0) {
			return;
		}
		Entity player = (Entity) players.get(0);
		Jack jack = ComponentMappers.jack.get(player);
		BoardComponent board = ComponentMappers.board.get((Entity) boards.get(0));
		if (jack.getState() == GameStateType.DEAD) {
			// Example: three DEAD frames in a row call onDeath once; the first frame after the
			// state changes calls onResume.
			if (!dead) {
				dead = true;
				onDeath.run();
			}
			return;
		}
		if (dead) {
			dead = false;
			onResume.run();
		}
		// The player's cell, as PlayerMoveSystem counts it.
		Position position = ComponentMappers.position.get(player);
		// Cell centres sit at half a cell; for example, cellWidth 32 and x 60 give (60 - 16) / 32
		// = 1.375, rounded to column 1.
		int x = Math.round((position.getX() - board.cellWidth / 2) / board.cellWidth);
		int y = Math.round((position.getY() - board.cellHeight / 2) / board.cellHeight);
		// Off the board, nothing is taken and neither the exit nor a dead end is checked.
		if (x < 0 || y < 0 || x >= board.columns || y >= board.rows) {
			return;
		}
		// Items are taken in any state, even mid-move, as soon as the rounded cell is reached.
		take(jack, board, x, y);
		// ON_STAIRS counts as standing still for both the exit and the stuck check.
		boolean idle = jack.getState() == GameStateType.IDLE || jack.getState() == GameStateType.ON_STAIRS;
		if (idle && board.flags[x][y].contains(CellFlag.EXIT) && game.getScreen() instanceof GameplayScreen) {
			GameplayScreen screen = (GameplayScreen) game.getScreen();
			// Only PLAYING changes to SELECT, so later frames on the exit leave the state alone.
			if (screen.state == ScreenState.PLAYING) {
				screen.state = ScreenState.SELECT;
			}
		}
		// While the player moves, the stuck flag keeps its last value.
		if (idle) {
			boolean nowStuck = isStuck(board, x, y);
			// onStuck fires when the result turns true; becoming unstuck calls nothing but re-arms
			// it.
			if (nowStuck && !stuck) {
				onStuck.run();
			}
			stuck = nowStuck;
		}
	}

	private void take(Jack jack, BoardComponent board, int x, int y) {
		TileType type = board.getTileType(x, y);
		if (type == TileType.KEY) {
			// Keys and doors pass the tile value to increment and decrement, pairing each door
			// with keys of that value.
			jack.increment(board.getTileValue(x, y));
			game.playSound("key");
		} else if (type == TileType.COIN) {
			jack.recordUse(type);
			game.playSound("coin");
		} else if (type == TileType.DIAMOND) {
			jack.recordUse(type);
			game.playSound("diamond");
		} else if (type == TileType.DOOR) {
			// PathSystem lets the player in only with the door's key.
			jack.decrement(board.getTileValue(x, y));
			game.playSound("door");
		} else {
			// Any other tile is left on the board untouched.
			return;
		}
		// The taken item's entity leaves the engine, and its board slot is set to null.
		getEngine().removeEntity(board.entities[x][y]);
		board.entities[x][y] = null;
	}

	/**
	 * Stuck: from the player's cell neither the exit nor anything that could open a way to it (a
	 * key, a switch, a block that can be pushed) is in reach.
	 */
	private boolean isStuck(BoardComponent board, int fromX, int fromY) {
		// Needs a PathSystem in the same engine; the reach array is indexed [x][y] like the board.
		boolean[][] reach = getEngine().getSystem(PathSystem.class).reachable(fromX, fromY);
		for (int x = 0; x < board.columns; x++) {
			for (int y = 0; y < board.rows; y++) {
				if (!reach[x][y]) {
					continue;
				}
				TileType type = board.getTileType(x, y);
				// One useful reachable cell is enough to answer not stuck; if no reachable cell
				// qualifies, the result is stuck.
				if (board.flags[x][y].contains(CellFlag.EXIT) || type == TileType.KEY || type == TileType.SWITCH
						|| pushable(board, x, y, 1) || pushable(board, x, y, -1)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Whether from (x, y) the block beside it in direction dx can be pushed, as PlayerMoveSystem
	 * allows.
	 */
	private static boolean pushable(BoardComponent board, int x, int y, int dx) {
		// Example: dx 1 at x 3 needs a PUSHBLOCK in column 4 and a passable, non-special cell in
		// column 5 on the same row.
		return x + dx >= 0 && x + dx < board.columns && board.getTileType(x + dx, y) == TileType.PUSHBLOCK
				&& board.isPassable(x + 2 * dx, y) && !BoardComponent.isSpecial(board.getTileType(x + 2 * dx, y));
	}
}
