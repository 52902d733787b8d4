/*
 * Snapshot operation that stores a name, a reload flag and a result limit, and in b passes them
 * with itself to the client cast to a_2; through j a failure becomes a k.
 */
package com.google.android.gms.games.internal.a;

import android.os.DeadObjectException;

final class e extends j {

  private String b;

  private boolean c;

  private int d;

  e(com.google.android.gms.common.api.n apiClient, String snapshotName,
      boolean forceReload, int maxResults) {
    super(apiClient, (byte) 0);
    this.b = snapshotName;
    this.c = forceReload;
    this.d = maxResults;
  }

  @Override
  protected final void b(com.google.android.gms.common.api.f client)
      throws DeadObjectException {
    ((com.google.android.gms.games.internal.a_2) client).a(this,
        b, c, d);
  }

}
