/*
 * Result created by j.c that carries only its Status: n() returns it, while b(), c() and d()
 * always return null, so callers get no snapshot or string.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;

final class k implements com.google.android.gms.games.snapshot.e {

  private Status a;

  k(Status status) {
    this.a = status;
  }

  @Override
  public final Snapshot b() {
    return null;
  }

  @Override
  public final String c() {
    return null;
  }

  @Override
  public final Snapshot d() {
    return null;
  }

  @Override
  public final Status n() {
    return a;
  }

}
