/*
 * Lays out and refreshes the HUD counters in a row. The bottle count and gauge start a quarter of
 * the way across camera2, pushed right past the anchor's text when it has one, and the boot count
 * and gauge follow 14 units after the bottle text. Counts come from playerData and gauges from
 * Jack's boost and stamina fields.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.game.Bonus;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Jack;
import com.fennetec.component.TextComponent;
import com.fennetec.component.AbstractBehavior;

final class HudLayoutUpdater extends AbstractBehavior {

  private GameplayScreen screen;
  private Entity anchor, bottleCount, bottleGauge, bootCount, bootGauge;

  HudLayoutUpdater(GameplayScreen screen, Entity anchor, Entity bottleCount, Entity bottleGauge,
      Entity bootCount, Entity bootGauge) {
    this.screen = screen;
    this.anchor = anchor;
    this.bottleCount = bottleCount;
    this.bottleGauge = bottleGauge;
    this.bootCount = bootCount;
    this.bootGauge = bootGauge;
  }

  @Override public final void a(Entity e, float deltaTime) {
    TextComponent actionText = ComponentMappers.text.get(anchor);
    float prevX = screen.camera2.viewportWidth / 4;
    if (actionText != null) {
      // Example: width 800 and anchor text 100 wide put the bottle items at 200 + 100 + 14 = 314.
      prevX += actionText.measureWidth() + 14;
    }
    // Each count is a space, a letter and the score; a bottle score of 3 gives " c3".
    String bottleText = " c" + screen.game.playerData.getScore(Bonus.BOTTLE);
    String bootText = " t" + screen.game.playerData.getScore(Bonus.BOOT);
    ComponentMappers.position.get(bottleCount).setX(prevX);
    ComponentMappers.position.get(bottleGauge).setX(prevX);
    ComponentMappers.text.get(bottleCount).setText(bottleText);
    // Measured after setText, so the boot items follow the new bottle text's width.
    prevX = ComponentMappers.text.get(bottleCount).measureWidth() + prevX + 14;
    ComponentMappers.position.get(bootCount).setX(prevX);
    ComponentMappers.position.get(bootGauge).setX(prevX);
    ComponentMappers.text.get(bootCount).setText(bootText);
    // The boot gauge shows boost and the bottle gauge shows stamina, each as a share of its
    // maximum.
    float percBoost = Jack.boost / Jack.maxBoost;
    float percStamina = Jack.stamina / Jack.maxStamina;
    ComponentMappers.gauge.get(bootGauge).setValue(percBoost);
    // Each gauge sits at y=-44 while its value is positive and at 44 otherwise.
    ComponentMappers.position.get(bootGauge).setY(percBoost > 0 ? -44 : 44);
    ComponentMappers.gauge.get(bottleGauge).setValue(percStamina);
    ComponentMappers.position.get(bottleGauge).setY(percStamina > 0 ? -44 : 44);
  }
}
