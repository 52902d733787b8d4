package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' obfuscated open result e: Snapshots.OpenSnapshotResult with the status as n().
 */
public interface e extends com.google.android.gms.common.api.u, Snapshots.OpenSnapshotResult {
}
