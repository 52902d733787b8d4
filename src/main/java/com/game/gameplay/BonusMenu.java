/*
 * Builds the bonus menu shown over a GameplayScreen. createEntities pauses player movement, swaps
 * the gameplay render and simulation systems for the overlay renderer, drops fling input from the
 * map and sets state BONUS_MENU, then returns the overlay, two bonus items and the buttons. exit
 * undoes those steps, so the two run as a pair; setting the next state is left to the button
 * listeners. Every listener and behavior here receives this menu and reaches the screen and game
 * through its scene and game fields.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.game.Bonus;
import com.game.data.MainGame;
import com.fennetec.EntityFactory;
import com.game.expression.Scene;
import com.fennetec.component.FlingInputComponent;

import java.util.LinkedList;

final class BonusMenu extends Scene {

  final GameplayScreen scene;
  final MainGame game;

  BonusMenu(GameplayScreen scene, Engine engine, MainGame game) {
    super(engine);
    this.scene = scene;
    this.game = game;
  }

  /**
   * Adds three entities for one bonus: the sprite, which carries the PriceLabelUpdater that places
   * all three and the BuyItemListener click, then the count label (empty until the updater fills
   * it) and the name label 48 below, read from bundle key "artifact." plus the bonus name.
   */
  private void addBonusItem(LinkedList<Entity> entities, float x, float y,
      Bonus bonus, String hint) {
    EntityFactory entityFactory = EntityFactory.getInstance();
    Entity priceEntity = entityFactory.newEntity()
        .text(MainGame.fontYFile, "", 1.0f, false)
        .position(x, y,-106)
        .size(96, 96)
        .build();
    Entity nameText = entityFactory.newEntity()
        .text(MainGame.fontYFile, game.getTexts().getBundle().getString("artifact." + bonus.toString()), 0.75f, true)
        .position(x, y - 48, -107)
        .size(96, 96)
        .build();
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", bonus.toString())
        .position(x, y, -105)
        .size(96, 96)
        .addBehavior(new PriceLabelUpdater(this, bonus, priceEntity, y, x, nameText))
        .onClick(new BuyItemListener(this, bonus, x, y, hint))
        .build());
    entities.add(priceEntity);
    entities.add(nameText);
  }

  @Override
  public final Entity[] createEntities() {
    // Show user menu
    scene.playerMove.setPaused(true);
    scene.engine.addSystem(scene.overlayRenderer);
    // These six systems are re-added in exit, so a system added to one list must also go in the
    // other.
    scene.removeSystems(scene.renderSystem, scene.animatedMover, scene.layerSystem, scene.particleSystem,
        scene.collisionSystem, scene.timerSystem);
    // exit puts scene.inputComponent back on the map.
    scene.mapEntity.remove(FlingInputComponent.class);
    scene.state = GameState.BONUS_MENU;
    // The overlay, centred at -viewportHeight/2 with full viewport height, spans y 0 to
    // -viewportHeight, and every item is laid out in that span.
    float menuY = -96;
    LinkedList<Entity> entities = new LinkedList<>();
    EntityFactory entityFactory = EntityFactory.getInstance();
    entities.add(entityFactory.overlay()
        .newEntity()
        .position(scene.camera2.viewportWidth / 2, -scene.camera2.viewportHeight / 2, -100)
        .size(scene.camera2.viewportWidth, scene.camera2.viewportHeight)
        .tint(GameplayScreen.HIGHLIGHT_COLOR, GameplayScreen.HIGHLIGHT_COLOR, GameplayScreen.HIGHLIGHT_COLOR,
            GameplayScreen.HIGHLIGHT_COLOR)
        .build());
    // Bottle and boot items sit at one and two thirds of the width, both using the text.bonus30
    // hint.
    addBonusItem(entities, scene.camera2.viewportWidth / 3, menuY, Bonus.BOTTLE, game.getTexts().getBundle().getString("text.bonus30"));
    addBonusItem(entities, 2 * scene.camera2.viewportWidth / 3, menuY, Bonus.BOOT, game.getTexts().getBundle().getString("text.bonus30"));
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", "button_play")
        .position(scene.camera2.viewportWidth / 2, -scene.camera2.viewportHeight / 2, -105)
        .size(128, 128)
        .onClick(new PlayButtonListener(this))
        .build());
    // Shop and bank share a row 128 above the bottom at width/3 and 2*width/3.
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", "shop")
        .position(scene.camera2.viewportWidth / 3, -scene.camera2.viewportHeight + 128, -105)
        .size(128, 128)
        .onClick(new ShopButtonListener(this))
        .build());
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", "bank")
        .position(scene.camera2.viewportWidth / 3 * 2, -scene.camera2.viewportHeight + 128, -105)
        .size(128, 128)
        .addBehavior(new BankLabelUpdater(this))
        .onClick(new BankButtonListener(this))
        .build());
    // Zoom buttons sit on the right, zoom in 128 below y=0 and zoom out 128 above the bottom; back
    // and restart mirror them at x=128.
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", "button_zoomin")
        .position(scene.camera2.viewportWidth - 128, -128, -105)
        .size(96, 96)
        .onClick(new ZoomInButtonListener(this))
        .build());
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", "button_zoomout")
        .position(scene.camera2.viewportWidth - 128, -scene.camera2.viewportHeight + 128, -105)
        .size(96, 96)
        .onClick(new ZoomOutButtonListener(this))
        .build());
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", "button_back")
        .position(128, -128, -105)
        .size(96, 96)
        .onClick(new BackButtonListener(this))
        .build());
    entities.add(entityFactory.newEntity()
        .sprite("gfx/gameplay.pack", "button_restart")
        .position(128, -(scene.camera2.viewportHeight) + 128, -105)
        .size(96, 96)
        .onClick(new RestartButtonListener(this))
        .build());
    return entities.toArray(new Entity[entities.size()]);
  }

  @Override
  public final void exit() {
    scene.mapEntity.add(scene.inputComponent);
    scene.engine.removeSystem(scene.overlayRenderer);
    scene.addSystems(scene.renderSystem, scene.animatedMover, scene.layerSystem, scene.particleSystem,
        scene.collisionSystem, scene.timerSystem);
    scene.playerMove.setPaused(false);
  }
}
