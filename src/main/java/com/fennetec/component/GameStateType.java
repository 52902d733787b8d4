/*
 * Player states as plain int constants, several names per value, so comparisons by any alias
 * agree. Two aliases of one value cannot both be case labels in one switch, because Java rejects
 * the duplicate constant.
 */
package com.fennetec.component;

/**
 * The player's states as ints. Jack (the animator) and PlayerMoveSystem (the mover) name them
 * differently; names for the same state share a value.
 */
public final class GameStateType {
	public static final int STAY = 0;
	public static final int IDLE = STAY;
	/** Can move again, after spawning or continuing. */
	public static final int ALIVE = STAY;
	public static final int NORMAL = STAY;
	public static final int STAY_STAIR = 1;
	public static final int ON_STAIRS = STAY_STAIR;
	public static final int LEFT = 2;
	public static final int WALK_LEFT = LEFT;
	public static final int RIGHT = 3;
	public static final int WALK_RIGHT = RIGHT;
	public static final int CLIMB_UP = 4;
	public static final int WALK_UP = CLIMB_UP;
	public static final int CLIMB_DOWN = 5;
	public static final int WALK_DOWN = CLIMB_DOWN;
	public static final int SWITCH_FORWARD = 6;
	public static final int SWITCH_ON = SWITCH_FORWARD;
	public static final int SWITCH_BACKWARD = 7;
	public static final int SWITCH_OFF = SWITCH_BACKWARD;
	public static final int PUSH_RIGHT = 8;
	public static final int PUSH_LEFT = 9;
	/** Hidden and frozen: the player's sprite is cleared and moves are refused. */
	public static final int NONE = 10;
	/**
	 * DISABLED, DEAD and NONE are one state, 10, so this value alone cannot tell death apart from
	 * other hiding.
	 */
	public static final int DISABLED = NONE;
	public static final int DEAD = NONE;
	/**
	 * WON, 11, has no alias and is the highest value.
	 */
	public static final int WON = 11;
}
