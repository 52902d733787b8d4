package com.google.android.gms.games;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.internal.ag;

/**
 * Stand-in for Play Games' obfuscated entry b_2 (Games, see Games.java): e achievements, f
 * leaderboards, g players, Snapshots saved games; e, f and Snapshots are the project's own
 * com.google.android.gms.games.internal.a classes. a(client) answers the Play Games client stand-in.
 */
public class b_2 {

    public static final com.google.android.gms.games.a.a_2 e =
            new com.google.android.gms.games.internal.a.AchievementsImpl();

    public static final com.google.android.gms.games.c.a_2 f =
            new com.google.android.gms.games.internal.a.LeaderboardsImpl();

    public static final Players g = client -> client.player;

    public static final com.google.android.gms.games.snapshot.d Snapshots =
            new com.google.android.gms.games.internal.a.SnapshotsImpl();

    public static com.google.android.gms.games.internal.a_2 a(n client) {
        return client.games;
    }

    public static ag a(n client, boolean required) {
        return client.games;
    }

    /**
     * The players entry: a(client) is the signed-in player's id.
     */
    public interface Players {
        String a(n client);
    }
}
