package com.google.a.a.a;

import android.app.Activity;

import com.google.android.gms.common.api.n;

/**
 * Stand-in for the Play Games sign-in helper a_2 (GameHelper): signed out unless a test's own call
 * to signIn signs in; then the listener's b() runs and a() answers a connected client. On each
 * start a signed-out helper reports a failed sign-in (listener a()).
 */
public class a_2 {

    private static a_2 last;

    private final n client = new n();

    private c listener;

    private boolean signedIn;

    public a_2(Activity activity, int clients) {
        last = this;
    }

    public void a(boolean connectOnStart) {
    }

    public void a(c listener) {
        this.listener = listener;
    }

    /** Start (the activity's onStart). */
    public void a(Activity activity) {
        if (signedIn) {
            connect();
        } else {
            listener.a();
        }
    }

    /** Stop (the activity's onStop). */
    public void c() {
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
        listener.b();
    }
}
