package com.google.android.gms.games.internal;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ag;
import com.google.android.gms.games.e;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.snapshot.b;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games' obfuscated client internal.a_2 (GamesClientImpl) and its service: keeps
 * what the game sends (unlocked achievements, increments, scores, saved games by name) and gives it
 * back. A saved game is not found before its first write; a test's own entry in CONFLICTS makes the
 * next open of that name report a conflict with those bytes.
 */
public class a_2 extends ag implements com.google.android.gms.common.api.f, p {

    public static final Map<String, byte[]> SAVES = new HashMap<>();

    public static final Map<String, byte[]> CONFLICTS = new HashMap<>();

    public static final Set<String> UNLOCKED = new HashSet<>();

    public static final Map<String, Integer> STEPS = new HashMap<>();

    public static final Map<String, Long> SCORES = new HashMap<>();

    /** Opens a saved game, created empty if asked. */
    public void a(e call, String name, boolean create, int maxResults) {
        if (CONFLICTS.containsKey(name)) {
            call.a(new Result(new Status("STATUS_SNAPSHOT_CONFLICT"), new Save(name, SAVES.get(name)),
                    name, new Save(name, CONFLICTS.get(name))));
        } else if (create || SAVES.containsKey(name)) {
            call.a(new Result(Status.SUCCESS, new Save(name, SAVES.getOrDefault(name, new byte[0])),
                    null, null));
        } else {
            call.a(call.c(new Status("STATUS_SNAPSHOT_NOT_FOUND")));
        }
    }

    /** Commits a saved game. */
    public void a(e call, Snapshot snapshot, b change) {
        SAVES.put(snapshot.a().c(), snapshot.b().d());
        call.a(new Result(Status.SUCCESS, snapshot, null, null));
    }

    /** Resolves a conflict with the chosen contents. */
    public void a(e call, String conflictId, String name, b change, SnapshotContents contents) {
        SAVES.put(name, contents.d());
        CONFLICTS.remove(name);
        call.a(new Result(Status.SUCCESS, new Save(name, contents.d()), null, null));
    }

    /** Unlocks an achievement. */
    public void a(e call, String id) {
        UNLOCKED.add(id);
    }

    /** Increments an achievement. */
    public void a(e call, String id, int steps) {
        STEPS.merge(id, steps, Integer::sum);
    }

    /** Submits a leaderboard score. */
    @Override
    public void a(Object callbacks, String id, long score, String tag) {
        SCORES.put(id, score);
    }

    /** The achievements screen. */
    public Intent r() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    /** The leaderboard screen. */
    public Intent a(String id, int timeSpan, int collection) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
    }

    /** A saved game: metadata (its name) and contents (its bytes) in one. */
    static final class Save implements Snapshot, SnapshotMetadata, SnapshotContents {

        private final String name;

        private byte[] bytes;

        Save(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }

        @Override
        public SnapshotMetadata a() {
            return this;
        }

        @Override
        public SnapshotContents b() {
            return this;
        }

        @Override
        public String c() {
            return name;
        }

        @Override
        public boolean a(byte[] bytes) {
            this.bytes = bytes;
            return true;
        }

        @Override
        public byte[] d() {
            return bytes;
        }
    }

    /** The result of an open, commit or resolve. */
    static final class Result implements com.google.android.gms.games.snapshot.e,
            Snapshots.CommitSnapshotResult {

        private final Status status;

        private final Snapshot snapshot;

        private final String conflictId;

        private final Snapshot conflict;

        Result(Status status, Snapshot snapshot, String conflictId, Snapshot conflict) {
            this.status = status;
            this.snapshot = snapshot;
            this.conflictId = conflictId;
            this.conflict = conflict;
        }

        @Override
        public Status n() {
            return status;
        }

        @Override
        public Snapshot b() {
            return snapshot;
        }

        @Override
        public String c() {
            return conflictId;
        }

        @Override
        public Snapshot d() {
            return conflict;
        }
    }
}
