package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.n;

/**
 * Stand-in for the Play Games sign-in helper GameHelper: signed out unless a test's own call to
 * signIn signs in; then the listener's onSignInSucceeded() runs and a() answers a connected client.
 * On each start a signed-out helper reports a failed sign-in (onSignInFailed()).
 */
public class GameHelper {

    private static GameHelper last;

    private final n client = new n();

    private GameHelperListener listener;

    private boolean signedIn;

    public GameHelper(Activity activity, int clients) {
        last = this;
    }

    /**
     * Ignored here, so onStart depends only on signedIn; the real GameHelper keeps this flag and
     * skips connecting on start when it is false.
     */
    public void setConnectOnStart(boolean connectOnStart) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        if (signedIn) {
            connect();
        } else {
            listener.onSignInFailed();
        }
    }

    public void onStop() {
        client.connected = false;
    }

    public boolean b() {
        return client.d();
    }

    public n a() {
        return client;
    }

    /** A test's sign-in as the given player, on the latest helper. */
    public static void signIn(String player) {
        last.client.player = player;
        last.signedIn = true;
        last.connect();
    }

    private void connect() {
        client.connected = true;
        listener.onSignInSucceeded();
    }

    /**
     * The helper's listener.
     */
    public interface GameHelperListener {

        void onSignInFailed();

        void onSignInSucceeded();
    }
}
