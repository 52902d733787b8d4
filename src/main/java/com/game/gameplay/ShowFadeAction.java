/*
 * Runs as a behaviour on the overlay entity itself and changes the Color it was given in place, so
 * anything else holding that same instance sees the alpha fall too.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;

/**
 * Fades the opaque overlay of a screen being shown to transparent in TransitionAction.FADE_TIME,
 * then removes it and gives the screen back the camera system that transitionTo took away, unless
 * an open overlay holds one of its class.
 */
final class ShowFadeAction extends com.fennetec.component.AbstractBehavior {

    private final BaseScreen screen;
    private final Color color;

    ShowFadeAction(final BaseScreen screen, final Color color) {
        this.screen = screen;
        this.color = color;
    }

    @Override
    public final void a(final Entity entity, final float delta) {
        // Alpha falls linearly by delta/FADE_TIME per call and is clamped at 0, so starting from 1
        // it reaches 0 after FADE_TIME seconds of frames.
        color.a = Math.max(0f, color.a - delta / TransitionAction.FADE_TIME);
        if (color.a <= 0f) {
            // Removes the behaviour's own entity, so this branch is reached once.
            screen.engine.removeEntity(entity);
            // An overlay opened meanwhile has put in its own input system of the same class; it
            // gives the screen's back when it closes.
            if (screen.engine.getSystem(screen.renderSystem.getClass()) == null) {
                screen.engine.addSystem(screen.renderSystem);
            }
        }
    }
}
