/*
 * Scrolls a GameScreenBase vertically: a press records scrollOffset minus the touch y, and each
 * drag sets the offset to that plus the new y, through clampScroll.
 */
package com.game.gameplay;

import com.fennetec.component.DragListener;

final class ScrollDragListener implements DragListener {

  private GameScreenBase screen;
  private int startY;

  ScrollDragListener(GameScreenBase screen) {
    this.screen = screen;
    this.startY = 0;
  }

  @Override
  public void onPress(int x, int y) {
    this.startY = screen.scrollOffset - y;
  }

  @Override
  public void onDrag(int x, int y) {
    screen.scrollOffset = screen.clampScroll(startY + y);
  }
}
