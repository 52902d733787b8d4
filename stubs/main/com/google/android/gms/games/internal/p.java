package com.google.android.gms.games.internal;

import android.os.RemoteException;

/**
 * Stand-in for Play Games' obfuscated service p (IGamesService): submits a leaderboard score.
 */
public interface p {

    void a(Object callbacks, String id, long score, String tag) throws RemoteException;
}
