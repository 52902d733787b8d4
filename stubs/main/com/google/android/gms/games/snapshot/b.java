package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' obfuscated metadata change b (see SnapshotMetadataChange).
 */
public interface b {
}
