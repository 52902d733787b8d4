package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.u;

/**
 * Base for operations whose failure result only carries a status.
 */
abstract class h
    extends com.google.android.gms.games.e {

  private h(com.google.android.gms.common.api.n apiClient) {
    super(apiClient);
  }

  /**
   * The dummy byte gives subclasses access to the private constructor. Its value is never read.
   */
  h(com.google.android.gms.common.api.n apiClient, byte unused) {
    this(apiClient);
  }

  @Override
  public final u c(Status status) {
    // The failure result wraps only the status and has no other payload.
    return new i(status);
  }

}
