/*
 * Receives the outcome of consuming a batch of verified purchases and grants each one that
 * succeeded to the player data.
 */
package net.talvalia.superchaim;

import com.game.data.PlayerData;
import com.badlogic.gdx.Gdx;

import java.util.List;

final class InventoryQueryListener implements
        com.a.a.a.a.m {

    private BillingManager billing;
    private PlayerData inventory;

    InventoryQueryListener(final BillingManager billing,
                           final PlayerData inventory) {
        this.billing = billing;
        this.inventory = inventory;
    }

    @Override
    public void a(final List iinfos,
                  final List results) {
        // if we were disposed of in the meantime, quit.
        if (this.billing.helper != null) {
            // results and iinfos are read at the same index, so the helper must return one result
            // per purchase, in the same order. A failed consume is only logged, and its pack is
            // not granted.
            for (int i = 0; i < results.size(); i++) {
                final com.a.a.a.a.q result =
                        (com.a.a.a.a.q) results.get(i);
                // The purchase's a() is the product ID key. A key missing from PACK_PRODUCTS would
                // raise a NullPointerException here.
                if (result.a()) {
                    ((Product) BillingManager.PACK_PRODUCTS.get(
                            ((com.a.a.a.a.s) iinfos.get(i))
                                    .a())).grant(this.inventory);
                } else {
                    Gdx.app.log("acmegames", "Error while consuming: " + result);
                }
            }
        }
    }
}
