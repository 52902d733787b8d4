/*
 * Writes the save text passed to execute into the snapshot named "Snapshot", creating it when
 * absent, on AsyncTask's background thread. It then commits and closes the snapshot with no
 * metadata change. doInBackground returns true only when both the open and the commit report
 * success. onPostExecute clears the owner's syncing flag in every case, so stop can start another
 * upload.
 */
package net.talvalia.superchaim;

import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

final class SnapshotWriteTask extends
        AsyncTask<String, Void, Boolean> {

    private CloudSaveManager owner;

    SnapshotWriteTask(final CloudSaveManager owner) {
        this.owner = owner;
    }

    /**
     * strings[0] is the save text from CloudSaveManager.stop. It is encoded with the platform
     * default charset, the same way SnapshotOpenCallback writes the local save.
     */
    private Boolean uploadSnapshot(final String... strings) {
        try {
            // open the snapshot, create if necessary
            final com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult openResolve =
                    Games.Snapshots
                            .open(this.owner.client.a(), "Snapshot",
                                    true)
                            .a();
            // A failed open returns false without committing.
            if (openResolve.getStatus().b()) {
                // update snapshot, commit changes back to Google Play
                final Snapshot commit = openResolve.b();
                commit.b().a(strings[0].getBytes());
                final com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult commitResolve =
                        Games.Snapshots.commitAndClose(this.owner.client.a(),
                                commit, SnapshotMetadataChange.EMPTY_CHANGE)
                                .a();
                if (commitResolve.getStatus().b()) {
                    return true;
                }
            }
        } catch (final Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(final String... params) {
        return this.uploadSnapshot(params);
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        // Cleared whatever the result, so after a failed upload the next stop tries again instead
        // of being blocked.
        this.owner.syncing = false;
    }
}
