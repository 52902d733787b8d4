/*
 * Menu click effect that plays the click sound, transitions to the scene's nextScreen and sets the
 * scene state to MAIN_MENU.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class BackButtonListener implements Effect {

  private BonusMenu menu;

  BackButtonListener(BonusMenu menu) {
    this.menu = menu;
  }

  @Override
  public void update(float deltaTime, Entity e) {
    menu.game.playClick();
    menu.scene.transitionTo(menu.scene.nextScreen);
    menu.scene.state = GameState.MAIN_MENU;
  }
}
