/*
 * Handles the end of a purchase flow started by recordPurchase. On success it checks the purchase
 * payload with verifyPurchase, and if the check passes, asks the helper to consume the purchase
 * with purchaseListener, which then grants the pack. Any exception from that call is logged.
 */
package net.talvalia.superchaim;

final class RestoreListener implements com.a.a.a.a.n {

    private BillingManager billing;

    RestoreListener(final BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void a(final com.a.a.a.a.q result,
                  final com.a.a.a.a.s ii) {
        // if we were disposed of in the meantime, quit.
        if (this.billing.helper != null) {
            // if result is OK, consume the purchase
            if (!result.b()) {
                final com.a.a.a.a.s info = ii;
                if (this.billing.verifyPurchase(info)) {
                    try {
                        this.billing.helper.a(info, this.billing.purchaseListener);
                    } catch (final Exception e) {
                        com.crashlytics.android.Crashlytics.logException(e);
                    }
                }
            }
        }
    }
}
