/*
 * Moves the bank button's y on each update: to the bottom button row at -viewportHeight + 128 when
 * the platform reports any purchases, otherwise to 100.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

final class BankLabelUpdater extends AbstractBehavior {

  private BonusMenu menu;

  BankLabelUpdater(BonusMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void a(Entity e, float deltaTime) {
    ComponentMappers.position.get(e).setY(menu.game.platform.getPurchases().size() > 0 ?
        - menu.scene.camera2.viewportHeight + 128 : 100);
  }
}
