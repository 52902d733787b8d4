/*
 * Runnable that does nothing: run is empty and the screen argument is not stored.
 */
package com.game.gameplay;

/**
 * Cancel of the platform's confirmation dialog: the screen stays as it is.
 */
final class DialogCancelListener implements Runnable {

    DialogCancelListener(final BaseScreen screen) {
    }

    @Override
    public final void run() {
    }
}
