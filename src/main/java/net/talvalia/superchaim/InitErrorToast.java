/*
 * Shows a billing setup error as a long toast. BillingInitListener posts it to the UI thread,
 * where toasts must be made.
 */
package net.talvalia.superchaim;

import android.widget.Toast;

final class InitErrorToast implements Runnable {

    private BillingInitListener owner;
    private String message;

    InitErrorToast(final BillingInitListener owner, final String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.billing.activity, message, Toast.LENGTH_LONG).show();
    }
}
