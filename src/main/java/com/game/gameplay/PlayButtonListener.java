/*
 * Click effect that plays the click sound, starts the screen's gameSystem and sets the state to
 * PLAYING.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class PlayButtonListener implements Effect {

  private BonusMenu menu;

  PlayButtonListener(BonusMenu menu) {
    this.menu = menu;
  }

  @Override
  public void update(float deltaTime, Entity e) {
    menu.game.playClick();
    menu.scene.gameSystem.start();
    menu.scene.state = GameState.PLAYING;
  }
}
