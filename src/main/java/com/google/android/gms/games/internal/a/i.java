/*
 * Result that only carries a Status, returned by n(); h.c creates it.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class i implements android.support.v7.view.menu.g {

  private Status a;

  i(Status status) {
    this.a = status;
  }

  @Override
  public final Status n() {
    return a;
  }

}
