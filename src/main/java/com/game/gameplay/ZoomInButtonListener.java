package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler that plays the click sound and zooms the level in.
 */
final class ZoomInButtonListener implements Effect {

  private BonusMenu menu;

  ZoomInButtonListener(BonusMenu menu) {
    this.menu = menu;
  }

  @Override
  public void update(float deltaTime, Entity e) {
    menu.game.playClick();
    menu.scene.zoomController.zoomIn();
  }
}
