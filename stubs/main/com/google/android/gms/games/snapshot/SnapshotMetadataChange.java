package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' SnapshotMetadataChange: the real-named b; the stand-in keeps no metadata.
 */
public class SnapshotMetadataChange implements b {

    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();
}
