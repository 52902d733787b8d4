/*
 * Used by BonusMenu.addBonusItem, which creates the three entities and passes this behavior the
 * item's x and y.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.game.Bonus;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Positions one bonus's sprite (e), count label and name label from the owned count.
 */
final class PriceLabelUpdater extends AbstractBehavior {
  private Bonus item;
  private Entity countLabel;
  private float x, y;
  private BonusMenu menu;
  private Entity nameLabel;

  /**
   * Takes y before x, unlike the x, y order used elsewhere.
   */
  PriceLabelUpdater(BonusMenu menu, Bonus item, Entity countLabel, float y, float x, Entity nameLabel) {
    this.menu = menu;
    this.item = item;
    this.countLabel = countLabel;
    this.y = y;
    this.x = x;
    this.nameLabel = nameLabel;
  }

  @Override
  public final void a(Entity e, float deltaTime) {
    // With a positive count the label shows the number 24 left of and 2 above the sprite, and the
    // name sits 50 below; an item at (267, -96) puts the count at (243, -94).
    if (menu.game.playerData.getScore(item) > 0) {
      ComponentMappers.text.get(countLabel).setText(menu.game.playerData.getScore(item).toString());
      ComponentMappers.position.get(e).setY(y);
      ComponentMappers.position.get(countLabel).setY(y + 2).setX(x - 24);
      ComponentMappers.position.get(nameLabel).setY(y - 50);
    } else {
      // With a count of zero or less, all three move to y=100, outside the 0 to -viewportHeight
      // span the menu lays out.
      ComponentMappers.position.get(countLabel).setY(100);
      ComponentMappers.position.get(e).setY(100);
      ComponentMappers.position.get(nameLabel).setY(100);
    }
  }
}
