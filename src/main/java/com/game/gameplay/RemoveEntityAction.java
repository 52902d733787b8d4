/*
 * Sequence step, used after BuyItemListener's text animation, that removes its target entity from
 * the scene's engine when updated.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Tween;

final class RemoveEntityAction extends Tween {

  private BonusMenu menu;
  private Entity target;

  RemoveEntityAction(BonusMenu menu, float duration, Entity target) {
    super(0f);
    this.menu = menu;
    this.target = target;
  }

  @Override
  public final void update(float deltaTime, Entity e) {
    menu.scene.engine.removeEntity(target);
  }
}
