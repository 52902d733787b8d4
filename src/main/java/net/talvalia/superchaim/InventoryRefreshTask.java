/*
 * Runs the inventory query for all PRODUCT_IDS on the thread it is posted to, sending the results
 * to setupListener. If the helper throws k, it is only logged.
 */
package net.talvalia.superchaim;

final class InventoryRefreshTask implements Runnable {

    private BillingManager billing;

    InventoryRefreshTask(final BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void run() {
        try {
            this.billing.helper.a(true,
                    BillingManager.PRODUCT_IDS, null, this.billing.setupListener);
        } catch (final com.a.a.a.a.k e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }
}
