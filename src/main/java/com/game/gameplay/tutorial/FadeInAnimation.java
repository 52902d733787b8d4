/*
 * Drives an entity's ramp component with a bounceOut curve of elapsed time over 0.5 seconds. Once
 * more than one second has passed, it sets the ramp to 1 and stops itself.
 */
package com.game.gameplay.tutorial;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.TimedEffect;

final class FadeInAnimation extends TimedEffect {

	FadeInAnimation(TutorialMessageScene scene, float timeToTarget) {
		super(0);
	}
	
	@Override
	public final void tick(final float elapsedTime, final Entity e) {
		if (elapsedTime > 1.0f) {
            ComponentMappers.ramp.get(e).setTargetAndValue(1.0f);
		    this.stop();
		}
		
		ComponentMappers.ramp.get(e).setTargetAndValue(com.fennetec.Easing.bounceOut(elapsedTime / 0.5f));
	}
}
