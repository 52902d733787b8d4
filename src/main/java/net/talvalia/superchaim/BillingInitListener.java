/*
 * Receives the outcome of starting the billing helper from BillingManager.startSetup. On failure
 * it posts an error toast to the UI thread. On success it marks setup done, creates and registers
 * the purchase receiver, and schedules the first inventory query, in that order.
 */
package net.talvalia.superchaim;

final class BillingInitListener implements com.a.a.a.a.o {

    final BillingManager billing;

    BillingInitListener(final BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void a(
            final com.a.a.a.a.q result) {
        // A successful result with a null helper changes nothing. setupDone has to be set first,
        // because scheduleQuery does nothing until it is true.
        if (!result.a()) {
            final String message = "Problem setting up in-app billing: "
                    + result;
            this.billing.activity.runOnUiThread(new InitErrorToast(this, message));
        } else if (this.billing.helper != null) { // connection established
            // flag that the purchaseManager is now connected
            this.billing.setupDone = true;
            // now create the receiver
            this.billing.purchaseReceiver =
                    new com.a.a.a.a.a_2(this.billing);
            // don't forget to register the receiver now
            this.billing.registerReceiver();
            // schedule the first query
            this.billing.scheduleQuery();
        }
    }
}
