package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.r;

/**
 * Stand-in for Play Games' obfuscated saved games interface d (Snapshots API), implemented by the
 * project's com.google.android.gms.games.internal.a.SnapshotsImpl; open, commitAndClose and
 * resolveConflict are its real names.
 */
public interface d {

    r a(n client, Snapshot snapshot, b change);

    r a(n client, String conflictId, Snapshot snapshot);

    r a(n client, String name, boolean create);

    default r<Snapshots.OpenSnapshotResult> open(n client, String name, boolean create) {
        return a(client, name, create);
    }

    default r<Snapshots.CommitSnapshotResult> commitAndClose(n client, Snapshot snapshot,
            SnapshotMetadataChange change) {
        return a(client, snapshot, change);
    }

    default r<Snapshots.OpenSnapshotResult> resolveConflict(n client, String conflictId,
            Snapshot snapshot) {
        return a(client, conflictId, snapshot);
    }
}
