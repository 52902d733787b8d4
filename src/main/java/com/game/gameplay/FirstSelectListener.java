package com.game.gameplay;

import com.game.Bonus;
import com.game.data.MainGame;
import com.badlogic.ashley.core.Entity;
import com.fennetec.EntityFactory;
import com.fennetec.component.Effect;

/**
 * Listener when user selects item fro first position. If user selects item differrent than first, first textLabel and count will be removed.
 * After that if second item is selected, screen will display confirmation button, minus button and plus button.
 * Text show total number of taken and expendied bonuses there.
 */
final class FirstSelectListener implements Effect {
    /**
     * Item's selected as first
     */
    private Bonus item;
    /**
     * Screen holding the trade state, all labels are assigned to this screen
     */
    private TradeScreen screen;
    /**
     * Creates listener for first item and matching second item.
     * @param item Item selected as first item
     * @param screen Screen to show trade details
     */
    FirstSelectListener(final TradeScreen screen, final Bonus item) {
        this.screen = screen;
        this.item = item;
    }
    @Override
    public final void update(final float delta, final Entity entity) {
        // Picking the already picked item again does nothing. It neither unselects it nor resets
        // amount.
        if (this.screen.firstItem != this.item) {
            this.screen.firstItem = this.item;
            // Amount resets because the old step count was bounded by the old pair's cost.
            this.screen.amount = 0;
            //First and second item changed. remove item and second items representation of trade/reward, minus, plus and confirm buttons
            for (final Entity trade : this.screen.tradeEntities) {
                // The list is cleared only after the loop, since removing from it inside the
                // for-each would throw ConcurrentModificationException.
                this.screen.engine.removeEntity(trade);
            }
            this.screen.tradeEntities.clear();
            // Controls appear only for a pair held in rates. Otherwise the right pick is dropped
            // and the left pick stays, so the frames can show which right items fit it.
            if (this.screen.firstItem == null || this.screen.secondItem == null || !this.screen.rates.containsKey(this.screen.firstItem) || !this.screen.rates.get(this.screen.firstItem).containsKey(this.screen.secondItem)) {
                //If this new choosen first item does not match second item, null second item (-> it's label icon etc.)
                this.screen.secondItem = null;
                return;
            }
            //Now that first and second items are selected, print label, confirm button, minus and plus.
            final EntityFactory factory = EntityFactory.getInstance();
            // Confirm sits centred at 1/5 of the height. Minus and plus flank the centre at 3/8
            // and 5/8 of the width, below the cost and gain labels at the same x.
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
            // Entities are added only after all five are listed, so the list holds exactly what
            // was added to the engine.
            for (final Entity trade : this.screen.tradeEntities) {
                this.screen.engine.addEntity(trade);
            }
        }
    }
}
