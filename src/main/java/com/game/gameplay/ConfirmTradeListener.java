package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Listener that when fired, takes the cost from the first item's count, adds the gain to the second item's count and clears the selection
 */
final class ConfirmTradeListener implements Effect {
    /**
     * Source of item data
     */
    private TradeScreen screen;
    /**
     * Creates confirm listener with given source
     * @param screen Screen that holds items
     */
    ConfirmTradeListener(final TradeScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void update(final float delta, final Entity entity) {
        // Debit and credit run before the picks are cleared, because getCurrentRate reads them.
        // With amount 2 at COIN to DIAMOND, this takes 10 coins and gives 2 diamonds.
        this.screen.game.playerData.setScore(this.screen.firstItem, this.screen.game.playerData.getScore(this.screen.firstItem) - (int) (this.screen.getCurrentRate().cost * this.screen.amount));
        this.screen.game.playerData.setScore(this.screen.secondItem, this.screen.game.playerData.getScore(this.screen.secondItem) + (int) (this.screen.getCurrentRate().gain * this.screen.amount));
        // Clearing happens even when amount is 0, leaving counts unchanged.
        this.screen.firstItem = null;
        this.screen.secondItem = null;
        this.screen.amount = 0;
        for (final Entity trade : this.screen.tradeEntities) {
            this.screen.engine.removeEntity(trade);
        }
        this.screen.tradeEntities.clear();
    }
}
