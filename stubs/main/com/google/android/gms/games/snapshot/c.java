package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' obfuscated metadata change builder c (SnapshotMetadataChange.Builder).
 */
public class c {

    /**
     * Ignores the metadata, unlike Play Games' builder, which copies its fields into the change.
     */
    public c a(SnapshotMetadata metadata) {
        return this;
    }

    public b a() {
        return SnapshotMetadataChange.EMPTY_CHANGE;
    }
}
