/*
 * Click effect that adds one to the shared TradeScreen amount. The player's score for firstItem
 * and getCurrentRate are both read fresh on every tap, so the limit always follows the rate
 * selected at that moment. An amount reached earlier is not rechecked.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Listener that will add +1 to amount of items that will be exchanged if enough units of selected item is availabvle
 */
final class TradeIncrementListener implements Effect {
    /**
     * Source of item data, holds current state of application
     */
    private TradeScreen screen;
    /**
     * Creates increment listener for given screen
     * @param screen Screen that holds the trade state
     */
    TradeIncrementListener(final TradeScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void update(final float delta, final Entity entity) {
        // A step is allowed only if the paid count covers all steps. With 12 coins at cost 5,
        // amount stops at 2, because 3 steps would need 15.
        if (this.screen.game.playerData.getScore(this.screen.firstItem) >= this.screen.getCurrentRate().cost * (this.screen.amount + 1)) {
            this.screen.amount += 1;
        }
    }
}
