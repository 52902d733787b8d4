/*
 * Base for m and n: the constructor ignores str, and c wraps a Status in a p.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.u;

abstract class o
    extends com.google.android.gms.games.e {

  public o(String str, com.google.android.gms.common.api.n apiClient) {
    super(apiClient);
  }

  @Override
  public final u c(Status status) {
    return new p(this, status);
  }

}
