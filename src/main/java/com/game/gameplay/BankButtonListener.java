package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler that switches to the bank screen, which returns to this scene.
 */
final class BankButtonListener implements Effect {

  private BonusMenu menu;

  BankButtonListener(BonusMenu menu) {
    this.menu = menu;
  }

  @Override
  public void update(float deltaTime, Entity e) {
    menu.game.playClick();
    menu.scene.transitionTo(menu.game.bankScreen.setNextScreen(menu.scene));
  }
}
