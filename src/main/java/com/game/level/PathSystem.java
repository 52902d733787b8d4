/*
 * Breadth-first search over the first board entity's grid, shared by canMove, findPath and
 * reachable. Each search call reloads the board and the first player's Jack, then allocates new
 * visited, previous-cell and instant grids, which stay in fields until the next search. findPath
 * walks the previous-cell grids back from the goal to build its list. reachable returns the
 * visited grid itself, and because later searches allocate new arrays, a grid already returned
 * keeps its values.
 */
package com.game.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.CellFlag;
import com.fennetec.component.Direction;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.fennetec.component.TileType;

import java.util.LinkedList;

/**
 * The walking rules over the first board's cells. The player walks left and right into cells
 * that BoardComponent.isPassable allows, and into a door whose key the player holds. Up and down
 * moves need a stair in the cell left or the cell entered. Walking into a teleport carries the
 * player to the next teleport with the same value.
 */
public final class PathSystem extends EntitySystem {
	/**
	 * Neighbours are tried in the enum's declaration order, which decides which of several equally
	 * short walks is found.
	 */
	private static final Direction[] STEPS = Direction.values();
	private BoardComponent board;
	private Jack jack;
	/**
	 * Per-cell search state, indexed [x][y]: whether the cell was queued, the cell it was reached
	 * from, and whether it was reached by teleport.
	 */
	private boolean[][] visited;
	private int[][] previousX;
	private int[][] previousY;
	private boolean[][] instant;

	/**
	 * True when the cell (toX, toY) can be entered and is reached from (fromX, fromY).
	 */
	public final boolean canMove(int fromX, int fromY, int toX, int toY) {
		// This runs a full search with a target, so a start outside the board or a target the
		// player cannot enter gives false.
		return findPath(fromX, fromY, toX, toY) != null;
	}

	/**
	 * The shortest walk from (fromX, fromY) to (toX, toY) as PathSteps, the first being the start
	 * cell; a walk into a teleport ends on the teleport it leads to. Null when there is none.
	 */
	public final LinkedList findPath(int fromX, int fromY, int toX, int toY) {
		int goal = search(fromX, fromY, toX, toY);
		if (goal < 0) {
			return null;
		}
		LinkedList path = new LinkedList();
		// The cell index is x * rows + y. With 10 rows, cell 34 is x 3, y 4.
		int x = goal / board.rows;
		int y = goal % board.rows;
		while (true) {
			// Steps are added at the front while walking back, so the list ends with the start
			// first. The instant flag of the cell being added marks a teleport exit.
			path.addFirst(new PathStep(x * board.cellWidth, y * board.cellHeight, instant[x][y]));
			// Every visited cell except the start has a previous cell, so walking back always
			// reaches the start. When the start is also the goal, the list has one step.
			if (x == fromX && y == fromY) {
				return path;
			}
			int px = previousX[x][y];
			y = previousY[x][y];
			x = px;
		}
	}

	/**
	 * Which cells the player can reach from (fromX, fromY).
	 */
	public final boolean[][] reachable(int fromX, int fromY) {
		// A target of -1 never matches, and the canEnter test on the target is skipped, so the
		// search runs until the queue is empty.
		search(fromX, fromY, -1, -1);
		return visited;
	}

	/**
	 * Breadth-first search from the start cell; returns the cell index (x * rows + y) where the
	 * walk to the target ends, or -1.
	 */
	private int search(int fromX, int fromY, int toX, int toY) {
		// Board and player are read again on each search, so keys picked up since the last call
		// already open doors.
		Entity boardEntity = (Entity) getEngine().getEntitiesFor(Families.boards).get(0);
		board = ComponentMappers.board.get(boardEntity);
		ImmutableArray players = getEngine().getEntitiesFor(Families.players);
		// With no player entity, jack is null and canEnter refuses every door.
		jack = players.size() > 0 ? ComponentMappers.jack.get((Entity) players.get(0)) : null;
		visited = new boolean[board.columns][board.rows];
		previousX = new int[board.columns][board.rows];
		previousY = new int[board.columns][board.rows];
		instant = new boolean[board.columns][board.rows];
		// The start is checked only for being inside the board, not with canEnter, so the player
		// can leave a cell that could not be entered.
		if (!inside(fromX, fromY) || (toX >= 0 && !canEnter(toX, toY))) {
			return -1;
		}
		LinkedList queue = new LinkedList();
		visited[fromX][fromY] = true;
		// The queue holds boxed cell indices, which are unboxed when taken out.
		queue.add(fromX * board.rows + fromY);
		while (!queue.isEmpty()) {
			int cell = (Integer) queue.removeFirst();
			int x = cell / board.rows;
			int y = cell % board.rows;
			// The goal is tested when a cell leaves the queue, so in breadth-first order the first
			// match is a walk with the fewest steps.
			if (x == toX && y == toY) {
				return cell;
			}
			for (Direction direction : STEPS) {
				int nx = x + direction.getDx();
				int ny = y + direction.getDy();
				// vertical moves are made on stairs
				boolean vertical = ny != y;
				// canEnter runs first, so nx and ny are known to be inside the grid before visited
				// is indexed.
				if (!canEnter(nx, ny) || visited[nx][ny]
						|| (vertical && !board.flags[x][y].contains(CellFlag.STAIR) && !board.flags[nx][ny].contains(CellFlag.STAIR))) {
					continue;
				}
				// Cells are marked when queued, not when taken out, so each cell enters the queue
				// at most once.
				visited[nx][ny] = true;
				previousX[nx][ny] = x;
				previousY[nx][ny] = y;
				int next = nx * board.rows + ny;
				if (board.getTileType(nx, ny) == TileType.TELEPORT) {
					// The far end is the cell of the entity that nextEntityAt returns for this
					// teleport. A position of (96, 64) with 32 px cells is cell (3, 2).
					Position far = ComponentMappers.position.get(board.nextEntityAt(nx, ny));
					int tx = (int) (far.getX() / board.cellWidth);
					int ty = (int) (far.getY() / board.cellHeight);
					// A teleport whose far end is its own cell is treated like a floor cell.
					if (tx != nx || ty != ny) {
						// When the far end was already reached, the walk does not continue through
						// this teleport. It still ends here if this teleport is the target.
						if (visited[tx][ty]) {
							if (nx == toX && ny == toY) {
								return next;
							}
							continue;
						}
						// The teleport's own cell is only passed through.
						visited[tx][ty] = true;
						previousX[tx][ty] = nx;
						previousY[tx][ty] = ny;
						// Marking the exit as instant makes findPath emit a jump to it instead of
						// a walk.
						instant[tx][ty] = true;
						// When the teleport is the target, the search returns the exit cell, so
						// the path ends on the far teleport.
						if (nx == toX && ny == toY) {
							return tx * board.rows + ty;
						}
						// The exit is queued in place of the entry, so the walk continues from the
						// far side.
						next = tx * board.rows + ty;
					}
				}
				queue.add(next);
			}
		}
		// The queue is exhausted: either the target was not reached or reachable has marked
		// everything it can.
		return -1;
	}

	private boolean inside(int x, int y) {
		return x >= 0 && y >= 0 && x < board.columns && y < board.rows;
	}

	/**
	 * A passable cell, or a door whose key the player holds.
	 */
	private boolean canEnter(int x, int y) {
		if (!inside(x, y)) {
			return false;
		}
		if (board.getTileType(x, y) == TileType.DOOR) {
			// The key count is only read here; crossing a door does not spend a key.
			return jack != null && jack.getCount(board.getTileValue(x, y)) > 0;
		}
		return board.isPassable(x, y);
	}
}
