package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.n;

/**
 * Stand-in for Play Games' obfuscated leaderboards interface c.a_2 (Leaderboards), implemented by
 * the project's com.google.android.gms.games.internal.a.LeaderboardsImpl.
 */
public interface a_2 {

    Intent a(n client, String id);

    void a(n client, String id, long score);
}
