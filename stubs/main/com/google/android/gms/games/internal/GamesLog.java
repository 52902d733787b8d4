package com.google.android.gms.games.internal;

import android.util.Log;

/**
 * Stand-in for Play Games' logger GamesLog.
 */
public final class GamesLog {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
