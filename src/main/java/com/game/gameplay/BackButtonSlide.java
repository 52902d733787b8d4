/*
 * Tweens an entity's position from start to end over a fixed 0.47 with a bounce-out easing curve;
 * LoadFailedSystem uses it to slide in its back button.
 */
package com.game.gameplay;

import com.fennetec.component.Position;
import com.fennetec.component.PositionTween;

final class BackButtonSlide extends PositionTween {

	BackButtonSlide (final LoadFailedSystem system, float duration, Position start,
			Position end) {
		super(0.47f, start, end);
	}
	
	@Override
	public final float ease(float x) {
		return com.fennetec.Easing.bounceOut(x);
	}

}
