package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' obfuscated API client n (GoogleApiClient): connected once the
 * sign-in stand-in signs in; runs each call at once on its Play Games client.
 */
public class n {

    public final com.google.android.gms.games.internal.a_2 games =
            new com.google.android.gms.games.internal.a_2();

    public boolean connected;

    public String player;

    public boolean d() {
        return connected;
    }

    public r a(com.google.android.gms.games.e call) {
        call.a(games);
        return call;
    }
}
