/*
 * Merges the cloud save into the local one after CloudSaveManager.start opens the snapshot,
 * keeping whichever save has the higher total score. A missing snapshot just marks loading as
 * done. A conflict compares the local, remote and conflicting versions and resolves it with the
 * best one. Any other status leaves loaded false, and stop will not upload.
 */
package net.talvalia.superchaim;

import com.game.data.LootData;
import com.google.android.gms.games.Games;

final class SnapshotOpenCallback
        implements com.google.android.gms.common.api.ResultCallback {

    private CloudSaveManager owner;

    SnapshotOpenCallback(final CloudSaveManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(
            com.google.android.gms.common.api.Result result) {
        final com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult resolve =
                (com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult) result;
        // This status string selects the not-found and conflict branches below.
        final String status = resolve.getStatus().a();

        if (resolve.getStatus().b()) { // snapshot opened
            try {
                final LootData local = this.owner.storage.playerData
                        .getSaveGame();
                final LootData remote = new LootData(
                        resolve.b().b().d());
                // Only a strictly higher remote score replaces the local save; on a tie the local
                // save is kept. Remote data that cannot be read ends in the catch block, which
                // also keeps the local save.
                if (local.totalScore() < remote.totalScore()) {
                    this.owner.storage.playerData.setSaveGame(remote);
                }
            } catch (final Exception e) {
                // keep the local save
            }
            // Set even when parsing failed, so the next stop overwrites the cloud copy with the
            // local save.
            this.owner.loaded = true;
        } else if ("STATUS_SNAPSHOT_NOT_FOUND".equals(status)) {
            // there is no save on Google Play, yet
            this.owner.loaded = true;
        } else if ("STATUS_SNAPSHOT_CONFLICT".equals(status)) {
            try {
                final LootData local = this.owner.storage.playerData
                        .getSaveGame();
                final LootData remote = new LootData(
                        resolve.b().b().d());
                final LootData conflict = new LootData(
                        resolve.d().b().d());

                // Worked cases: local 50, remote 80, conflict 60 picks remote. Local 50, remote
                // 60, conflict 60 picks conflict, because ties go to the conflict version. Local
                // 90 against 80 and 60 keeps local.
                if ((local.totalScore() < remote.totalScore())
                        || (local.totalScore() < conflict.totalScore())) {
                    // use max snapshot, mark it for resolution
                    if (remote.totalScore() > conflict.totalScore()) {
                        this.owner.storage.playerData.setSaveGame(remote);
                        Games.Snapshots.resolveConflict(
                                this.owner.client.a(), resolve.c(),
                                resolve.b());
                    } else {
                        this.owner.storage.playerData.setSaveGame(conflict);
                        Games.Snapshots.resolveConflict(this.owner.client.a(),
                                resolve.c(),
                                resolve.d());
                    }
                } else {
                    // the local save is the best, resolve with its contents
                    resolve.b().b().a(local.toString().getBytes());
                    // The local bytes were written into the remote snapshot's contents just before
                    // this, so resolving with that snapshot stores the local save.
                    Games.Snapshots.resolveConflict(this.owner.client.a(),
                            resolve.c(), resolve.b());
                }
            } catch (final Exception e) {
                // keep the local save
            }
            // Also set when the conflict handling threw.
            this.owner.loaded = true;
        }
    }
}
