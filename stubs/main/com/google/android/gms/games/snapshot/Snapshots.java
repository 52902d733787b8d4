package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Play Games' Snapshots result types (the API itself is d, reached as Games.Snapshots).
 */
public interface Snapshots {

    /**
     * b() the opened (or server) snapshot, c() the conflict id, d() the conflicting snapshot.
     */
    interface OpenSnapshotResult extends Result {

        Snapshot b();

        String c();

        Snapshot d();
    }

    interface CommitSnapshotResult extends Result {
    }
}
