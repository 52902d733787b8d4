package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler that plays the click sound and zooms the level out.
 */
final class ZoomOutButtonListener implements Effect {

  private BonusMenu menu;

  ZoomOutButtonListener(BonusMenu menu) {
    this.menu = menu;
  }

  @Override
  public void update(float deltaTime, Entity e) {
    menu.game.playClick();
    menu.scene.zoomController.zoomOut();
  }
}
