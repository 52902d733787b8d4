/*
 * Component for the player figure. Static fields hold speed, stamina and boost, shared by every
 * instance. Each instance keeps per-key counters, per-tile use counts, an animation state and two
 * timers. animate takes the frame delta, advances both timers, blinks the sprite while stamina
 * lasts, and otherwise picks a sprite region from the state and position. setState zeroes the
 * switch timer, which the two switch states use to play their animation once and then return to
 * STAY.
 */
package com.fennetec.component;

import com.game.Bonus;
import com.fennetec.ComponentMappers;
import com.fennetec.Sprites;
import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

import java.util.HashMap;

public class Jack implements Component {
	/**
	 * getSpeed doubles this to 256 while any boost remains.
	 */
	private static float baseSpeed = 128;
	/**
	 * Static, so shared by all instances and left untouched by reset.
	 */
	public static float stamina = 0;
	public static float boost = 0;
	public static float maxStamina = 1;
	public static float maxBoost = 1;

	/**
	 * Raw maps: counts is keyed by Integer and useCounts by TileType, both holding Integer values;
	 * a missing key reads as 0.
	 */
	private HashMap counts = new HashMap();
	private HashMap useCounts = new HashMap();
	private int state = GameStateType.STAY;
	/**
	 * An eight-entry back-and-forth cycle, 0 to 4 and back to 1. Stepping one entry per 8 units of
	 * movement repeats it every 64 units.
	 */
	private int[] frames = { 0, 1, 2, 3, 4, 3, 2, 1 };
	private float elapsed = 0;
	private float switchTime = 0;

	/**
	 * Clamped at zero. A positive amount also sets maxStamina to the new total even when that is
	 * lower: from stamina 10 with max 40, adding 5 sets both to 15.
	 */
	public static void addStamina(float amount) {
		stamina = Math.max(0, stamina + amount);

		if (amount > 0) {
			maxStamina = stamina;
		}
	}

	/**
	 * Unlike the add methods, this adds 30 with no clamp and resets the matching maximum to the
	 * new total. Any other bonus value changes nothing.
	 */
	public static void addBonus(Bonus bonus) {
		switch (bonus) {
		case BOOT:
			boost += 30;
			maxBoost = boost;
			break;

		case BOTTLE:
			stamina += 30;
			maxStamina = stamina;
			break;
		}
	}

	private void setCount(Integer count, int value) {
		counts.put(count, value);
	}

	public static void addBoost(float amount) {
		boost = Math.max(0, boost + amount);
	}

	public static float getSpeed() {
		return baseSpeed * (boost > 0 ? 2 : 1);
	}

	public static boolean hasStamina() {
		return stamina > 0;
	}

	public final int getCount(Integer count) {
		return counts.containsKey(count) ? (Integer) counts.get(count) : 0;
	}

	/**
	 * Zeroing switchTime restarts a switch animation from its first frame, even when the state is
	 * unchanged.
	 */
	public final Jack setState(int state) {
		this.state = state;
		this.switchTime = 0;
		return this;
	}

	public final void recordUse(TileType tile) {
		final Integer count = getUseCount(tile) + 1;
		useCounts.put(tile, count);
	}

	public final void animate(Entity entity, float delta) {
		// elapsed runs from construction and is never reset, so the blink phase carries across
		// states.
		elapsed += delta;
		switchTime += delta;
		final Position pos = ComponentMappers.position.get(entity);
		final TextureComponent tex = ComponentMappers.texture.get(entity);

		// blink while stamina lasts
		if (hasStamina() && (int) (elapsed * 5) % 2 == 0) {
			// With elapsed 0.1, (int)(0.5) is 0, which is even, so the region is cleared. At 0.3
			// the slice is 1, and the state switch runs. The return skips that switch.
			tex.region = null;
			return;
		}

		switch (state) {
		case GameStateType.STAY:
			tex.region = Sprites.getRegion("gfx/sprites.pack", "jack-stay", 0);
			break;

		case GameStateType.STAY_STAIR:
			tex.region = Sprites.getRegion("gfx/sprites.pack", "jack-stay-stair", 0);
			break;

		case GameStateType.LEFT:
			// With x = 100, 100 / 8 = 12.5 truncates to 12, and 12 % 8 = 4 selects frames[4].
			// Math.abs keeps a negative x from giving a negative index.
			tex.region = Sprites.getRegion("gfx/sprites.pack", "jack-left",
					frames[(int) (Math.abs(pos.getX()) / 8) % frames.length]);
			break;

		case GameStateType.RIGHT:
			tex.region = Sprites.getRegion("gfx/sprites.pack", "jack-right",
					frames[(int) (Math.abs(pos.getX()) / 8) % frames.length]);
			break;

		case GameStateType.CLIMB_DOWN:
		case GameStateType.CLIMB_UP:
			// Climbing steps frames by y instead of x, with the same 8-unit spacing.
			tex.region = Sprites.getRegion("gfx/sprites.pack", "jack-stair",
					frames[(int) (Math.abs(pos.getY()) / 8) % frames.length]);
			break;

		case GameStateType.SWITCH_FORWARD:
			// After 0.5 s the state returns to STAY and no region is set this frame. Before that,
			// switchTime 0.3 gives frame (int)(0.3 / 0.5 * 5) = 3.
			if (switchTime > 0.5f) {
				setState(GameStateType.STAY);
			} else {
				tex.region = Sprites.getRegion("gfx/sprites.pack", "jack-switch",
						(int) (switchTime / 0.5f * 5));
			}
			break;

		case GameStateType.SWITCH_BACKWARD:
			if (switchTime > 0.5f) {
				setState(GameStateType.STAY);
			} else {
				// Plays the same frames in reverse: switchTime 0.1 gives 4 - 1 = 3.
				tex.region = Sprites.getRegion("gfx/sprites.pack", "jack-switch", 4
						- (int) (switchTime / 0.5f * 5));
			}
			break;

		case GameStateType.PUSH_RIGHT:
			tex.region = Sprites.getRegion(
					"gfx/sprites.pack",
					"jack-push-right",
					frames[(int) (Math.abs(pos.getX()) / 8) % frames.length]);
			break;

		case GameStateType.PUSH_LEFT:
			tex.region = Sprites.getRegion(
					"gfx/sprites.pack",
					"jack-push-left",
					frames[(int) (Math.abs(pos.getX()) / 8) % frames.length]);
			break;

		case GameStateType.NONE:
			tex.region = null;
			break;
		}
	}

	/**
	 * True for exactly these six states and false for every other value.
	 */
	public final boolean isJumping() {
		return state == GameStateType.CLIMB_DOWN || state == GameStateType.LEFT
				|| state == GameStateType.RIGHT || state == GameStateType.CLIMB_UP
				|| state == GameStateType.SWITCH_FORWARD || state == GameStateType.SWITCH_BACKWARD;
	}

	public final int getUseCount(TileType tile) {
		return useCounts.containsKey(tile) ? (Integer) useCounts.get(tile) : 0;
	}

	/**
	 * Clears only this instance's counters; the static stamina and boost, the state and the timers
	 * keep their values.
	 */
	public final void reset() {
		counts.clear();
		useCounts.clear();
	}

	/**
	 * Reads through getCount, so a missing key starts from 0; decrement can take a count below
	 * zero.
	 */
	public final void increment(Integer count) {
		setCount(count, getCount(count) + 1);
	}

	public final void decrement(Integer count) {
		setCount(count, getCount(count) - 1);
	}

	public final int getState() {
		return state;
	}
}
