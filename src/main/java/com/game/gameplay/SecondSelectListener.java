package com.game.gameplay;

import com.game.Bonus;
import com.game.data.MainGame;
import com.badlogic.ashley.core.Entity;
import com.fennetec.EntityFactory;
import com.fennetec.component.Effect;

/**
 * Mirror of FirstSelectListener for the right column. A new received item resets amount and the
 * controls, and drops the left pick if rates has no such pair.
 */
final class SecondSelectListener implements Effect {
    private Bonus item;
    private TradeScreen screen;
    /**
     * Creates listener for second item and matching first item.
     * @param item Item selected as second item
     * @param screen Screen to show trade details
     */
    SecondSelectListener(final TradeScreen screen, final Bonus item) {
        this.screen = screen;
        this.item = item;
    }
    @Override
    public final void update(final float delta, final Entity entity) {
        // Picking the same item again leaves everything, including amount, as it is.
        if (this.screen.secondItem != this.item) {
            this.screen.secondItem = this.item;
            this.screen.amount = 0;
            //Second item has changed, remove second item's representation of trade/reward, minus, plus and confirm buttons
            for (final Entity trade : this.screen.tradeEntities) {
                // Remove each entity, then clear the list after the loop, because removing
                // inside the for-each would throw ConcurrentModificationException.
                this.screen.engine.removeEntity(trade);
            }
            this.screen.tradeEntities.clear();
            // The pair is looked up as rates[first][second], so the paid item is always the outer
            // key.
            if (this.screen.firstItem == null || this.screen.secondItem == null || !this.screen.rates.containsKey(this.screen.firstItem) || !this.screen.rates.get(this.screen.firstItem).containsKey(this.screen.secondItem)) {
                //If this new choosen second item does not match first item, null first item (-> it's label icon etc.)
                this.screen.firstItem = null;
                return;
            }
            //Now that first and second items are selected, print label, confirm button, minus and plus.
            final EntityFactory factory = EntityFactory.getInstance();
            // Same five controls and layout as FirstSelectListener. The two must stay in step,
            // since either listener may build them.
            final Entity button = factory
                    .sprite("gfx/gameplay.pack", "button_check")
                    .position(0f, 0f, 0f)
                    .size(0f, 0f)
                    .behavior(this.screen.createCameraAction(0.5f, 1/5f, -10, 0.2f, 0.2f, this.screen.camera))
                    .touch(new ConfirmTradeListener(this.screen))
                    .build();
            final Entity plus = factory
                    .sprite("gfx/gameplay.pack", "button_plus")
                    .position(0f, 0f, 0f)
                    .size(0f, 0f)
                    .behavior(this.screen.createCameraAction(5f/8f, 1/2f, -10, 0.1f, 0.1f, this.screen.camera))
                    .touch(new TradeIncrementListener(this.screen))
                    .build();
            final Entity minus = factory
                    .sprite("gfx/gameplay.pack", "button_minus")
                    .position(0f, 0f, 0f)
                    .size(0f, 0f)
                    .behavior(this.screen.createCameraAction(3f/8f, 1/2f, -10, 0.1f, 0.1f, this.screen.camera))
                    .touch(new TradeDecrementListener(this.screen))
                    .build();
            final Entity costLabel = factory
                    .label(MainGame.fontYFile, "", 0.5f, true)
                    .position(0f, 0f, 0f)
                    .size(12f, 12f)
                    .behavior(new CostLabelAction(this.screen))
                    .build();
            final Entity gainLabel = factory
                    .label(MainGame.fontYFile, "", 0.5f, true)
                    .position(0f, 0f, 0f)
                    .size(12f, 12f)
                    .behavior(new GainLabelAction(this.screen))
                    .build();
            this.screen.tradeEntities.add(button);
            this.screen.tradeEntities.add(plus);
            this.screen.tradeEntities.add(minus);
            this.screen.tradeEntities.add(costLabel);
            this.screen.tradeEntities.add(gainLabel);
            for (final Entity trade : this.screen.tradeEntities) {
                this.screen.engine.addEntity(trade);
            }
        }
    }
}
