package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class ShopButtonListener implements Effect {

  private BonusMenu menu;

  ShopButtonListener(BonusMenu menu) {
    this.menu = menu;
  }

  @Override
  public void update(float deltaTime, Entity e) {
    menu.game.playClick();
    // Switches to the trade screen, which returns to this scene.
    menu.scene.transitionTo(menu.game.tradeScreen.setNextScreen(menu.scene));
  }
}
