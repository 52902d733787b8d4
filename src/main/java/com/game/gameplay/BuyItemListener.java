/*
 * Click effect for one BonusMenu bonus item: it takes one from the player's count of that bonus,
 * hands the bonus to Jack.addBonus, logs it with the current map name and 30, plays the click and
 * floats the hint text up. The text entity runs a SequenceBehavior of a two-second ScaleAnimation,
 * then a RemoveEntityAction that deletes it.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.game.Bonus;
import com.game.data.MainGame;
import com.fennetec.component.BehaviorComponent;
import com.fennetec.component.Effect;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.fennetec.component.SequenceBehavior;

final class BuyItemListener implements Effect {

  private BonusMenu menu;
  private Bonus item;
  private float itemX;
  private float itemY;
  private String message;

  BuyItemListener(BonusMenu menu, Bonus item, float x, float y, String message) {
    this.menu = menu;
    this.item = item;
    this.itemX = x;
    this.itemY = y;
    this.message = message;
  }

  @Override
  public void update(float deltaTime, Entity e) {
    // Decrease item count
    menu.game.playerData.setScore(item, menu.game.playerData.getScore(item) - 1);
    // Use item
    Jack.addBonus(item);
    menu.game.platform.logArtifact(menu.game.playerData.getCurrentMapName(), item.toString(), 30);
    menu.game.playClick();
    // Display bonus text
    Position initialPos = new Position().set(itemX, itemY, -110);
    // The text ends 170 above the item; an item at y=-96 sends it to y=74.
    Position finalPos = new Position().set(itemX, itemY + 170, -110);
    Entity textEntity = menu.scene.entityFactory.newEntity()
        .position(itemX, itemY, -110)
        .text(MainGame.fontWFile, message, 0.65f, true)
        .build();
    menu.scene.engine.addEntity(textEntity);
    BehaviorComponent behavior = new BehaviorComponent();
    behavior.behavior = new SequenceBehavior()
        .addStep(new ScaleAnimation(menu, 2, initialPos, finalPos))
        .addStep(new RemoveEntityAction(menu, 0, textEntity));
    textEntity.add(behavior);
  }
}
