package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' Snapshot (a saved game): a() its metadata, b() its contents.
 */
public interface Snapshot {

    SnapshotMetadata a();

    SnapshotContents b();
}
