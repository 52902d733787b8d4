/*
 * Types the tutorial's current message into the entity's text at 35 characters per second; after
 * 0.4 seconds, 14 characters show. When every character is out, or when the first button click
 * sets typingDone, it shows the full message, stops, and starts the scene's fadeIn effect.
 */
package com.game.gameplay.tutorial;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.TimedEffect;

final class TypewriterAnimation extends TimedEffect {

    private TutorialMessageScene scene;

    TypewriterAnimation(TutorialMessageScene scene, float timeToTarget) {
        super(0);
        this.scene = scene;
    }

    @Override
    public final void tick(final float elapsedTime, final Entity e) {
        
        // The min caps the index at the message length, so the substring below stays in bounds.
        int characterIndex = Math.min((int) (elapsedTime*35), this.scene.tutorial.message.length());
        
        if (characterIndex == this.scene.tutorial.message.length()) {

            scene.typingDone = true;
        } else {
            
            ComponentMappers.text.get(e).setText(this.scene.tutorial.message.substring(0, Math.min(characterIndex, this.scene.tutorial.message.length())));
        }
        
        if (scene.typingDone) {
        
            ComponentMappers.text.get(e).setText(this.scene.tutorial.message);
            this.stop();
            this.scene.fadeIn.start();
        }
    }
}
