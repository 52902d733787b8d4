/*
 * Eases the entity's ramp with bounceOut over 0.5 seconds. Past that point it sets the ramp to 1,
 * stops, and starts the scene's typewriter effect.
 */
package com.game.gameplay.tutorial;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.TimedEffect;

final class FadeOutAnimation extends TimedEffect {
    
    private TutorialMessageScene scene;

    FadeOutAnimation(TutorialMessageScene scene, float timeToTarget) {
        super(0);
        this.scene = scene;
    }

    @Override
    public final void tick(final float elapsedTime, final Entity e) {

        if (elapsedTime > 0.5f) {
            ComponentMappers.ramp.get(e).setTargetAndValue(1.0f);
            this.stop();
            // Chains the sequence, so the box's effect finishes before the text starts typing.
            this.scene.typewriter.start();
        }
        
        ComponentMappers.ramp.get(e).setTargetAndValue(com.fennetec.Easing.bounceOut(elapsedTime / 0.5f));
    }
}
