/*
 * Like m but also holding an int count; b passes the ID and the count to the client cast to a_2,
 * with null as the first argument.
 */
package com.google.android.gms.games.internal.a;

import android.os.DeadObjectException;

final class n
    extends o {

  private String b;

  private int c;

  n(String str, com.google.android.gms.common.api.n apiClient, String achievementId,
      int steps) {
    super(str, apiClient);
    this.b = achievementId;
    this.c = steps;
  }

  @Override
  public final void b(com.google.android.gms.common.api.f client)
      throws DeadObjectException {
    ((com.google.android.gms.games.internal.a_2) client).a(null, b, c);
  }

}
