/*
 * Click effect for the trade screen's back control. It joins the game's click sound to the
 * screen's own transition. Both references are set at construction and it keeps no state of its
 * own, so one instance can handle any number of clicks.
 */
package com.game.gameplay;

import com.game.data.MainGame;
import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Listener for view clicks that makes clicking sound, then it transits to next screen
 */
final class TradeBackListener implements Effect {
    /**
     * Screen that transitions to its next screen
     */
    private TradeScreen screen;
    /**
     * Main game to call click sound on click
     */
    private MainGame game;
    /**
     * Constuct listener with givven source for next screen
     * @param screen Screen to take transition from
     * @param game GAme to use to play sound
     */
    TradeBackListener(final TradeScreen screen, final MainGame game) {
        this.screen = screen;
        this.game = game;
    }
    @Override
    public final void update(final float delta, final Entity entity) {
        // The click sound plays first. The next screen is read at click time, so setNextScreen
        // calls made after construction still apply.
        this.game.playClick();
        this.screen.transitionTo(this.screen.nextScreen);
    }
}
