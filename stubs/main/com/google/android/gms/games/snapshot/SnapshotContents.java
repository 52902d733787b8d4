package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' SnapshotContents: a(bytes) writes, d() reads.
 */
public interface SnapshotContents {

    boolean a(byte[] bytes);

    byte[] d();
}
