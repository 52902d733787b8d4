/*
 * Per-frame label for the trade screen: it multiplies the current rate's cost by the chosen amount
 * and writes the result as whole-number text. It also moves itself to a fixed share of the
 * viewport, so rate, amount and resize changes show on the next update.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Label that shows how many units of the first item the selected trade costs
 */
final class CostLabelAction extends AbstractBehavior {
    /**
     * Screen to grab data from
     */
    private TradeScreen screen;
    /**
     * Creates label that shows the cost of the conversion
     * @param screen Screen to read the trade from
     */
    CostLabelAction(final TradeScreen screen) {
        this.screen = screen;
    }
    /**
     * The one-argument overload does nothing; only the per-frame overload updates the label.
     */
    @Override
    public final void a(final Entity entity) { }
    @Override
    public final void a(final Entity entity, final float delta) {
        // Shows cost * amount truncated to int, whatever the paid item is. DIAMOND to CRYSTAL with
        // amount 2 shows 20.
        final String text = Integer.valueOf((int) (this.screen.getCurrentRate().cost * this.screen.amount)).toString();
        // With an 800 by 600 viewport the label sits at x 300 and y 390, at z -10.
        ComponentMappers.text.get(entity).setText(text);
        // Placed at 3/8 of the width and 0.65 of the height, above the minus button.
        ComponentMappers.position.get(entity).set(this.screen.camera.viewportWidth / 8f * 3, this.screen.camera.viewportHeight * 0.65f, -10);
    }
}
