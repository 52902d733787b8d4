/*
 * Result returned by o.c that carries only a Status; the o passed in is not stored.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class p implements android.support.v7.view.menu.g {

  private Status a;

  p(o outer, Status status) {
    this.a = status;
  }

  @Override
  public final Status n() {
    return a;
  }
}
