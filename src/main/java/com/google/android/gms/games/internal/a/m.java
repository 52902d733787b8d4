/*
 * Operation holding one ID that b passes to the client cast to a_2, with null where e, f and g
 * pass themselves; o drops the str argument.
 */
package com.google.android.gms.games.internal.a;

import android.os.DeadObjectException;

final class m
    extends o {

  private String b;

  m(String str, com.google.android.gms.common.api.n apiClient, String achievementId) {
    super(str, apiClient);
    this.b = achievementId;
  }

  @Override
  public final void b(com.google.android.gms.common.api.f client)
      throws DeadObjectException {
    ((com.google.android.gms.games.internal.a_2) client).a(null, b);
  }

}
