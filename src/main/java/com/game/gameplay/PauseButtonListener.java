/*
 * Plays the click, then calls open on the level screen's gameSystem; unlike the restart
 * confirmation, it leaves the screen's state field alone.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * The pause button (and the back key) of a level opens the in-level menu.
 */
final class PauseButtonListener implements Effect {

    private final LevelPlayScreen screen;

    PauseButtonListener(final LevelPlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void update(final float delta, final Entity entity) {
        screen.game.playClick();
        screen.gameSystem.open();
    }
}
