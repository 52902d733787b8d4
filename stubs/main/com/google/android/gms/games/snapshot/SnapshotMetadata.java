package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' SnapshotMetadata: c() the saved game's unique name.
 */
public interface SnapshotMetadata {

    String c();
}
