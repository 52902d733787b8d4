package com.google.android.gms.games.a;

import android.content.Intent;

import com.google.android.gms.common.api.n;

/**
 * Public interface used for interaction with achievements.
 */
public interface a_2 {

  /**
   * Retrieves an {@link android.content.Intent Intent} for showing the
   * achievements.
   *
   * @param apiClient The {@link n} to use when
   * creating the {@link android.content.Intent Intent}.
   * @return {@link android.content.Intent Intent} for the achievements screen
   */
  Intent a(n apiClient);

  /**
   * Unlocks an achievement on behalf of the current player.
   *
   * @param apiClient The {@link n} that will handle
   * the event.
   * @param id The ID of the achievement.
   */
  void a(n apiClient, String id);

  /**
   * Sends a number of steps for an incremental achievement of the current
   * player.
   *
   * @param apiClient The {@link n} that will handle
   * the event.
   * @param id The ID of the incremental achievement to modify.
   * @param numSteps The number of steps sent for the incremental achievement
   */
  void a(n apiClient, String id, int numSteps);

}
