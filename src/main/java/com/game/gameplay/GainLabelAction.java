/*
 * Per-frame label for the trade screen: it multiplies the current rate's gain by the chosen amount
 * and writes the result as whole-number text. It also repositions itself every update, so it
 * follows rate, amount and viewport changes. The cost label sits at the same height.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Label that shows how many units of the second item the player will get if selected trade will be done
 */
final class GainLabelAction extends AbstractBehavior {
    /**
     * Screen to grab data from
     */
    private TradeScreen screen;
    /**
     * Creates label that shows how much of the second item player would get for conversion
     * @param screen Screen to read the trade from
     */
    GainLabelAction(final TradeScreen screen) {
        this.screen = screen;
    }
    /**
     * The one-argument overload does nothing; only the per-frame overload updates the text and
     * position.
     */
    @Override
    public final void a(final Entity entity) { }
    @Override
    public final void a(final Entity entity, final float delta) {
        // Shows gain * amount truncated to int for the received item. DIAMOND to COIN with amount
        // 3 shows 6.
        final String text = Integer.valueOf((int) (this.screen.getCurrentRate().gain * this.screen.amount)).toString();
        // With an 800 by 600 viewport the label sits at x 500 and y 390, 200 to the right of the
        // cost label.
        ComponentMappers.text.get(entity).setText(text);
        // Placed at 5/8 of the width, above the plus button, mirroring the cost label.
        ComponentMappers.position.get(entity).set(this.screen.camera.viewportWidth / 8f * 5, this.screen.camera.viewportHeight * 0.65f, -10);
    }
}
