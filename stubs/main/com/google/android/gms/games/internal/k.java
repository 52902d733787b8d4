package com.google.android.gms.games.internal;

import android.util.Log;

/**
 * Stand-in for Play Games' obfuscated logger k (GamesLog).
 */
public final class k {

    public static void a(String tag, String msg) {
        Log.w(tag, msg);
    }
}
