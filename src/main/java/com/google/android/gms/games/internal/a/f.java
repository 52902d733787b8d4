/*
 * Operation that holds a snapshot and a metadata change, and in b passes both with itself to the
 * client cast to a_2; through h a failure becomes an i carrying only the status.
 */
package com.google.android.gms.games.internal.a;

import android.os.DeadObjectException;

import com.google.android.gms.games.snapshot.Snapshot;

final class f extends h {

  private Snapshot b;

  private com.google.android.gms.games.snapshot.b c;

  f(com.google.android.gms.common.api.n apiClient,
      Snapshot snapshot, com.google.android.gms.games.snapshot.b metadataChange) {
    super(apiClient, (byte) 0);
    this.b = snapshot;
    this.c = metadataChange;
  }

  @Override
  protected final void b(com.google.android.gms.common.api.f client)
      throws DeadObjectException {
    ((com.google.android.gms.games.internal.a_2) client).a(this,
        b, c);
  }

}
