/*
 * Polls Gdx.input once per update: touched is refreshed every frame, but the position is written
 * only on touched frames, so the last point is still held after release.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

/**
 * Keeps where the finger is, in screen pixels, while the screen is touched.
 */
public class PointerSystem extends EntitySystem {
	private final Vector3 position = new Vector3();
	private boolean touched;

	@Override
	public void update(float delta) {
		touched = Gdx.input.isTouched();
		if (touched) {
			position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		}
	}

	/**
	 * The touch point, or null when the screen is not touched.
	 */
	public Vector3 getPosition() {
		// The same Vector3 is returned every time and is overwritten on later touched updates;
		// copy it to keep a point.
		return touched ? position : null;
	}
}
