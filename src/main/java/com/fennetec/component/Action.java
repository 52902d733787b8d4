/*
 * Enemy steering: each constant lists candidate directions in order of preference, and
 * chooseDirection takes the first whose neighbouring cell the board reports passable. Turns come
 * from a direction's dx and dy rather than from a table.
 */
package com.fennetec.component;

/**
 * How an enemy picks its next direction each time it reaches its target cell. A direction into a
 * blocked cell makes the enemy wait that frame.
 */
public enum Action {
	/** Walks straight on and turns back at a blocked cell. */
	SIMPLE {
		@Override
		Direction[] candidates(Direction current) {
			// Two clockwise quarter turns reverse the direction, so SIMPLE tries straight first
			// and then back.
			return new Direction[] { current, turn(turn(current, true), true) };
		}
	},
	/** Keeps to the wall on its clockwise side: tries a clockwise turn, then straight, anticlockwise, back. */
	CLOCKWISE {
		@Override
		Direction[] candidates(Direction current) {
			return new Direction[] { turn(current, true), current, turn(current, false), turn(turn(current, true), true) };
		}
	},
	/** The mirror of CLOCKWISE. */
	ANTICLOCKWISE {
		@Override
		Direction[] candidates(Direction current) {
			return new Direction[] { turn(current, false), current, turn(current, true), turn(turn(current, true), true) };
		}
	};

	abstract Direction[] candidates(Direction current);

	/**
	 * The direction a quarter turn from d (y points up, so clockwise takes RIGHT to DOWN).
	 */
	static Direction turn(Direction d, boolean clockwise) {
		// Example, clockwise: RIGHT (1, 0) gives dx = 0 and dy = -1, which is DOWN.
		int dx = clockwise ? d.getDy() : -d.getDy();
		int dy = clockwise ? -d.getDx() : d.getDx();
		for (Direction direction : Direction.values()) {
			if (direction.getDx() == dx && direction.getDy() == dy) {
				return direction;
			}
		}
		// Returns d unchanged when no constant has the rotated offset.
		return d;
	}

	/**
	 * The first candidate leading to a passable cell from the enemy's cell; the current direction
	 * when none does.
	 */
	public final Direction chooseDirection(Position position, BoardComponent board, ActorComponent actor) {
		// Truncating division gives the cell index, so x = 70 with cellWidth 32 is cell 2.
		int x = (int) (position.getX() / board.cellWidth);
		int y = (int) (position.getY() / board.cellHeight);
		for (Direction direction : candidates(actor.getDirection())) {
			if (board.isPassable(x + direction.getDx(), y + direction.getDy())) {
				return direction;
			}
		}
		return actor.getDirection();
	}
}
