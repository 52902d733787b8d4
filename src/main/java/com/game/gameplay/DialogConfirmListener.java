/*
 * Runnable that calls resetState on the screen it was built with, each time run is invoked.
 */
package com.game.gameplay;

/**
 * OK of the platform's confirmation dialog (the platform runs it on the game's thread): resets
 * the screen, which for a level restarts it.
 */
final class DialogConfirmListener implements Runnable {

    private final BaseScreen screen;

    DialogConfirmListener(final BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.resetState();
    }
}
