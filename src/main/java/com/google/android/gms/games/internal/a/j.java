package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.u;

/**
 * Base for snapshot operations; failures yield an empty snapshot result.
 */
abstract class j
    extends com.google.android.gms.games.e {

  private j(com.google.android.gms.common.api.n apiClient) {
    super(apiClient);
  }

  /**
   * The byte only selects this package constructor over the private one, and its value is unused.
   */
  j(com.google.android.gms.common.api.n apiClient, byte unused) {
    this(apiClient);
  }

  @Override
  public final u c(Status status) {
    return new k(status);
  }

}
