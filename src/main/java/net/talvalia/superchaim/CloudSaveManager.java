/*
 * Keeps the game save in step with a Google Play Games snapshot named "Snapshot". start opens the
 * snapshot once and lets SnapshotOpenCallback merge it and set loaded. stop uploads the local save
 * through SnapshotWriteTask only after loading, while the client is connected and no upload is
 * running; the task clears syncing when it ends.
 */
package net.talvalia.superchaim;

import com.game.data.MainGame;
import com.google.android.gms.games.Games;

public final class CloudSaveManager implements SyncTask {

    final MainGame storage;

    final com.google.example.games.basegameutils.GameHelper client;
    boolean loaded = false;
    boolean syncing = false;

    public CloudSaveManager(final MainGame storage,
                            final com.google.example.games.basegameutils.GameHelper client) {
        this.storage = storage;
        this.client = client;
    }

    @Override
    public void start() {
        if (!loaded) { // cloud state has not been loaded yet
            Games.Snapshots.open(client.a(), "Snapshot", false)
                    .setResultCallback(new SnapshotOpenCallback(this));
        }
    }

    @Override
    public void stop() {
        if (client.a().d() && loaded && !syncing) {
            syncing = true;
            new SnapshotWriteTask(this).execute(
                    storage.playerData.getSaveGame().toString());
        }
    }
}
