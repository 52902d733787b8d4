/*
 * Two forwarding calls. The Intent method asks b_2's object for the given id with -1 for both
 * extra arguments. The score method sends the id and score through the service object that p()
 * returns on b_2's helper.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ag;
import com.google.android.gms.games.b_2;

/**
 * An implementation of the {@link com.google.android.gms.games.c.a_2} interface.
 */
public final class LeaderboardsImpl implements com.google.android.gms.games.c.a_2 {

  @Override
  public final Intent a(com.google.android.gms.common.api.n apiClient, String id) {
    return b_2.a(apiClient).a(id, -1, -1);
  }

  @Override
  public final void a(com.google.android.gms.common.api.n apiClient, String id,
      long score) {
    ag helper =
        b_2.a(apiClient, false);
    // If b_2 returns no helper, the score is dropped without notice and nothing reaches the
    // caller.
    if (helper != null) {
      try {
        com.google.android.gms.games.internal.p service =
            (com.google.android.gms.games.internal.p) helper.p();
        // Only id and score are passed on; the first and last arguments are null.
        service.a(null, id, score, null);
      } catch (RemoteException ex) {
        // The RemoteException is logged as a warning and not rethrown, so the caller sees a normal
        // return.
        com.google.android.gms.games.internal.GamesLog.w("LeaderboardsImpl", "service died");
      }
    }
  }

}
