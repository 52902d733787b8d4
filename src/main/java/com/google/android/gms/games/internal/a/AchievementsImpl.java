/*
 * Each method forwards to the games client. The Intent method returns r() of the object that b_2.a
 * gives for the client. The two void methods wrap their arguments in an m or an n and pass it to
 * the client's a method.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.b_2;

/**
 * An implementation of the {@link com.google.android.gms.games.a.a_2} interface.
 */
public final class AchievementsImpl implements com.google.android.gms.games.a.a_2 {

  @Override
  public final Intent a(com.google.android.gms.common.api.n apiClient) {
    return b_2.a(apiClient).r();
  }

  @Override
  public final void a(com.google.android.gms.common.api.n apiClient, String id) {
    // The ID goes in twice: o's constructor takes the first copy and ignores it, and m keeps the
    // second as the achievement to unlock.
    apiClient.a(new m(id, apiClient, id));
  }

  @Override
  public final void a(com.google.android.gms.common.api.n apiClient, String id,
      int numSteps) {
    // Same pattern as the unlock call. numSteps is forwarded unchanged, with no range check here.
    apiClient.a(new n(id, apiClient, id, numSteps));
  }

}
