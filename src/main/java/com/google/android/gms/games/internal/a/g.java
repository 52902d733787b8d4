/*
 * Snapshot operation that holds two strings, a metadata change and contents, and in b passes all
 * four with itself to the client cast to a_2; through j a failure becomes a k.
 */
package com.google.android.gms.games.internal.a;

import android.os.DeadObjectException;

import com.google.android.gms.games.snapshot.SnapshotContents;

final class g extends j {

  private String b;

  private String c;

  private com.google.android.gms.games.snapshot.b d;

  private SnapshotContents e;

  g(com.google.android.gms.common.api.n apiClient,
      String id, String uniqueName,
      com.google.android.gms.games.snapshot.b metadataChange, SnapshotContents contents) {
    // The byte argument only selects j's package-visible constructor, because its one-argument
    // constructor is private.
    super(apiClient, (byte) 0);
    this.b = id;
    this.c = uniqueName;
    this.d = metadataChange;
    this.e = contents;
  }

  @Override
  protected final void b(com.google.android.gms.common.api.f client)
      throws DeadObjectException {
    ((com.google.android.gms.games.internal.a_2) client).a(this,
        b, c, d, e);
  }

}
