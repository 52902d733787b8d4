/*
 * Only while the screen is PLAYING, adds deltaTime in milliseconds to screen.elapsed and writes it
 * to the entity's text as HH:MM:SS. When an entity is selected, it appends the nonzero diamond and
 * coin use counts and each nonzero per-index count labelled by STATE_CODES.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.TileType;
import com.fennetec.component.AbstractBehavior;

import java.util.Locale;

final class TimerLabelUpdater extends AbstractBehavior {

  private GameplayScreen screen;

  TimerLabelUpdater(GameplayScreen screen) {
    this.screen = screen;
  }

  @Override public final void a(Entity e) {
  }

  @Override public final void a(Entity e, float deltaTime) {
    if (screen.state == GameState.PLAYING) {
      screen.elapsed += deltaTime * 1000;
      int time = Math.round(screen.elapsed);
      // Example: 3725400 ms gives 3725 s, secs 5, 62 total minutes, mins 2, hours 1, so 01:02:05;
      // hours wrap at 60.
      int totalSecs = (time - time % 1000) / 1000;
      int secs = totalSecs % 60;
      int totalMins = (totalSecs - secs) / 60;
      int mins = totalMins % 60;
      int hours = ((totalMins - mins) / 60) % 60;
      String text = String.format(Locale.US, "%02d:%02d:%02d", hours, mins, secs);
      if (screen.selectedEntity != null) {
        if (screen.playerSystem.getUseCount(TileType.DIAMOND) > 0) {
          text += " D" + screen.playerSystem.getUseCount(TileType.DIAMOND);
        }
        if (screen.playerSystem.getUseCount(TileType.COIN) > 0) {
          text += " C" + screen.playerSystem.getUseCount(TileType.COIN);
        }
        for (int i = 0; i < GameplayScreen.STATE_CODES.length; i++) {
          if (screen.playerSystem.getCount(i) > 0) {
            text += " " + GameplayScreen.STATE_CODES[i] + screen.playerSystem.getCount(i);
          }
        }
      }
      ComponentMappers.text.get(e).setText(text);
    }
  }
}
