/*
 * Receives the outcome of consuming one purchase that RestoreListener passed on. On success it
 * grants the matching pack from PACK_PRODUCTS to the player data; a failure is only logged.
 */
package net.talvalia.superchaim;

import com.game.data.PlayerData;
import com.badlogic.gdx.Gdx;

final class PurchaseConsumeListener implements com.a.a.a.a.l {

    private BillingManager billing;
    private PlayerData inventory;

    PurchaseConsumeListener(final BillingManager billing,
                            final PlayerData inventory) {
        this.billing = billing;
        this.inventory = inventory;
    }

    @Override
    public void a(
            final com.a.a.a.a.s iinfo,
            final com.a.a.a.a.q result) {
        // if we were disposed of in the meantime, quit.
        if (this.billing.helper != null) {
            // The pack is granted only after the consume succeeds, so each successful consume
            // grants it exactly once.
            if (result.a()) {
                ((Product) BillingManager.PACK_PRODUCTS.get(iinfo
                        .a())).grant(this.inventory);
            } else {
                Gdx.app.log("acmegames", "Error while consuming: " + result);
            }
        }
    }
}
