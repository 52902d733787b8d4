/*
 * Handles the inventory results requested by InventoryRefreshTask and BillingManager.a. It first
 * clears setupInProgress so scheduleQuery can run again. On success it gathers owned purchases
 * whose payload passes verifyPurchase and hands them to the helper in one batch with
 * queryListener, which grants the packs. It then rebuilds BillingManager.purchases, holding a lock
 * on that list, with one PurchaseRecord per product whose details the inventory holds.
 */
package net.talvalia.superchaim;

import java.util.ArrayList;
import java.util.List;

final class BillingSetupListener implements
        com.a.a.a.a.p {

    private BillingManager billing;
    final AndroidLauncher activity;

    BillingSetupListener(final BillingManager billing,
                         final AndroidLauncher activity) {
        this.billing = billing;
        this.activity = activity;
    }

    @Override
    public void a(final com.a.a.a.a.q result,
                  final com.a.a.a.a.r inventory) {
        // Cleared before any check, even when the query failed, so a failed query does not block
        // later ones.
        this.billing.setupInProgress = false;

        // if we were disposed of in the meantime, quit.
        if (this.billing.helper != null) {
            // Here b() marks failure, while BillingInitListener tests !a().
            if (result.b()) {
                final String message = "Problem setting up in-app billing: "
                        + result;
                this.activity.runOnUiThread(new SetupErrorToast(this, message));
            } else {
                final List onceTokens = new ArrayList();
                // collect the verified purchases
                for (final String productId : (List<String>) BillingManager.PRODUCT_IDS) {
                    if (inventory.c(productId)) {
                        final com.a.a.a.a.s purchase =
                                inventory.b(productId);
                        if (purchase != null) {
                            if (this.billing.verifyPurchase(purchase)) {
                                onceTokens.add(purchase);
                            }
                        }
                    }
                }

                // if there are any then consume them
                if (onceTokens.size() > 0) {
                    try {
                        this.billing.helper.a(onceTokens, this.billing.queryListener);
                    } catch (final com.a.a.a.a.k e) {
                        com.crashlytics.android.Crashlytics.logException(e);
                    }
                }

                // now collect the product details
                synchronized (this.billing.purchases) {
                    // The list is emptied and refilled inside one synchronized block, so code that
                    // locks on it never sees a partial list. Products with no details in the
                    // inventory are left out.
                    this.billing.purchases.clear();
                    for (final String productId : (List<String>) BillingManager.PRODUCT_IDS) {
                        if (inventory.d(productId)) {
                            final Product product = (Product) BillingManager.PACK_PRODUCTS
                                    .get(productId);
                            final com.a.a.a.a.t sku =
                                    inventory.a(productId);
                            // The arguments follow PurchaseRecord's constructor: sku.a() becomes
                            // orderId, sku.b() productId, sku.d() the currency code and sku.c()
                            // the price in micros.
                            this.billing.purchases.add(new PurchaseRecord(
                                    this.billing, sku.a(), sku.b(),
                                    sku.d(), product.getBonus(),
                                    product.getAmount(), sku.c()));
                        }
                    }
                }
            }
        }
    }
}
