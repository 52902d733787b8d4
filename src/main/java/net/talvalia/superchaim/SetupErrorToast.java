/*
 * Shows an inventory query failure from BillingSetupListener as a long toast. run is posted to the
 * UI thread, where toasts must be made.
 */
package net.talvalia.superchaim;

import android.widget.Toast;

final class SetupErrorToast implements Runnable {

    private BillingSetupListener owner;
    private String message;

    SetupErrorToast(final BillingSetupListener owner, final String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // do UI update on UI thread
        Toast.makeText(this.owner.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
