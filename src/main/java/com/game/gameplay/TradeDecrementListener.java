/*
 * Click effect that writes the shared TradeScreen's amount field directly. This is the same field
 * TradeIncrementListener raises, so the two listeners together move one counter that the screen
 * owns.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Listener that will substract 1 from the trade amount until it hits 0
 */
final class TradeDecrementListener implements Effect {
    /**
     * Source of trade data, holds the amount to be converted
     */
    private TradeScreen screen;
    /**
     * Creates decrement effect listener
     * @param screen Screen with all trades
     */
    TradeDecrementListener(final TradeScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void update(final float delta, final Entity entity) {
        // Never goes below 0; at 0 a tap does nothing. Amount only moves in whole steps.
        this.screen.amount = Math.max(this.screen.amount - 1, 0);
    }
}
