/*
 * Per-frame behaviour for an overlay entity of a BaseScreen. Each call changes the alpha of the
 * caller's Color object in place, so whatever draws with that colour fades with it.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;

/**
 * Fades the overlay colour from transparent to opaque in FADE_TIME, then removes the overlay and
 * switches the game to the target screen.
 */
final class TransitionAction extends com.fennetec.component.AbstractBehavior {

    /**
     * Seconds from transparent to opaque. With delta 0.05 each call adds 0.2, so alpha goes from 0
     * to 1 in five calls.
     */
    static final float FADE_TIME = 0.25f;

    private final BaseScreen screen;
    private final Color color;
    private final Screen target;

    TransitionAction(final BaseScreen screen, final Color color, final Screen target) {
        this.screen = screen;
        this.color = color;
        this.target = target;
    }

    @Override
    public final void a(final Entity entity, final float delta) {
        // The clamp keeps alpha at exactly 1, so the test below matches even when the last step
        // overshoots.
        color.a = Math.min(1f, color.a + delta / FADE_TIME);
        if (color.a >= 1f) {
            screen.engine.removeEntity(entity);
            screen.game.setScreen(target);
        }
    }
}
