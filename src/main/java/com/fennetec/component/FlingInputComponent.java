/*
 * Turns touch input into drags with momentum. touchDown records the press point and pointer.
 * touchUp may compute a fling velocity. update then keeps moving the position and reporting it
 * through dragTo while the velocity decays. A listener must be set before touchDown, which calls
 * it unconditionally.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

public class FlingInputComponent implements Component {

	private Vector2 position = new Vector2();
	public boolean dragging;
	private float dragTime;
	private float velocityX;
	private float velocityY;
	public int pointer;
	private DragListener listener;

	public final FlingInputComponent setListener(DragListener listener) {
		this.listener = listener;
		return this;
	}

	public final void update(float delta) {
		if (dragging) {
			dragTime += delta;
		} else {
			position.x += velocityX * delta;
			position.y += velocityY * delta;
			// Each step removes delta times 5 of the velocity; at delta 0.1 it halves. Coasting
			// reports stop once both components are at most 1 pixel per second.
			if (Math.abs(velocityX) > 1 || Math.abs(velocityY) > 1) {
				velocityY -= velocityY * delta * 5;
				velocityX -= velocityX * delta * 5;
				dragTo((int) position.x, (int) position.y, pointer);
			}
		}
	}

	public final void dragTo(int screenX, int screenY, int pointer) {
		if (this.pointer == pointer) {
			listener.onDrag(screenX, screenY);
		}
	}

	public final void touchDown(int screenX, int screenY, int pointer) {
		position.x = screenX;
		position.y = screenY;
		dragging = true;
		dragTime = 0;
		velocityX = 0;
		velocityY = 0;
		this.pointer = pointer;
		listener.onPress(screenX, screenY);
	}

	/**
	 * If no fling qualifies, the velocities stay zero from touchDown, so update moves nothing
	 * afterwards.
	 */
	public final void touchUp(int screenX, int screenY, int pointer) {
		if (this.pointer == pointer) {
			dragging = false;
			float dx = screenX - position.x;
			float dy = screenY - position.y;
			// A fling needs more than 5 pixels on both axes and some drag time; velocity is that
			// distance divided by the drag time.
			if (Math.abs(dx) > 5 && Math.abs(dy) > 5 && dragTime > 0) {
				velocityX = dx / dragTime;
				velocityY = dy / dragTime;
				// Coasting continues from the release point.
				position.x = screenX;
				position.y = screenY;
			}
		}
	}

}
