/*
 * Builds one entity per item object and chooses texture, animation and extra state by the tile
 * type derived from the class name. Each entity is then stored in the board's entity grid and
 * handed to the engine. Each diamond or coin also bumps a board counter, exits also set a cell
 * flag, and teleports are grouped in the board's entityLists by tile value.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.ObjectSpawner;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.CellFlag;
import com.fennetec.component.RegionAnimator;
import com.fennetec.component.TileComponent;
import com.fennetec.component.TileType;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.TextureMapObject;

import java.util.LinkedList;

final class ItemSpawner implements ObjectSpawner
{
  
  private LevelLoadSystem owner;
  private int[] keyFrames;
  private float[] keyDurations;
  private int[] spinFrames;
  private float[] spinDurations;
  
  ItemSpawner(final LevelLoadSystem levelLoadSystem) {
    
    this.owner = levelLoadSystem;
    // The key animation plays frames 0 to 4 and back down to 1, eight steps of 0.35 s each, so one
    // loop lasts 2.8 s.
    this.keyFrames = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };
    this.keyDurations = new float[] { 0.35f, 0.35f, 0.35f, 0.35f, 0.35f, 0.35f, 0.35f, 0.35f };
    // Diamonds and coins share this four-frame spin at 0.2 s per frame, 0.8 s per loop.
    this.spinFrames = new int[] { 0, 1, 2, 3 };
    this.spinDurations = new float[] { 0.2f, 0.2f, 0.2f, 0.2f };
  }
  
  @Override
  public final void spawn(final TextureMapObject textureMapObject, final String className, final Integer id, final MapProperties objectProperties, final MapProperties tileProperties) {
    final TileType type = TileComponent.typeFromName(className);
    // Position, size and item data go on first, so every branch of the switch below adds to the
    // same pending entity.
    final EntityFactory builder = EntityFactory.instance();
    builder.position(textureMapObject.getX() + this.owner.level.cellWidth / 2, textureMapObject.getY() + this.owner.level.cellHeight / 2, -10.0f).size(this.owner.level.cellWidth, this.owner.level.cellHeight).item(type, id);
    String spriteName = null;
    switch (type) {
      case KEY: {
        // An id of 1 selects the silver key and 2 the plain key. The id comes from the tile's or
        // the object's "id" property.
        switch (id) {
          case 1: {
            spriteName = "silver-key";
            break;
          }
          case 2: {
            spriteName = "key";
            break;
          }
        }
        builder.atlasRegion("gfx/sprites.pack", spriteName).animation(new RegionAnimator(this.keyFrames, this.keyDurations, "gfx/sprites.pack", spriteName));
        break;
      }
      case DIAMOND: {
        builder.atlasRegion("gfx/sprites.pack", "diamond").animation(new RegionAnimator(this.spinFrames, this.spinDurations, "gfx/sprites.pack", "diamond"));
        final BoardComponent board = this.owner.level;
        // Each diamond adds one to originX, which loadLevelFromPath resets to zero before
        // spawning. After loading, originX therefore holds the diamond count.
        ++board.originX;
        break;
      }
      case COIN: {
        builder.atlasRegion("gfx/sprites.pack", "coin").animation(new RegionAnimator(this.spinFrames, this.spinDurations, "gfx/sprites.pack", "coin"));
        final BoardComponent board = this.owner.level;
        // Coins are counted the same way in originY.
        ++board.originY;
        break;
      }
      case EXIT: {
        // Cell indexes are pixel coordinates divided by cell size. With 32-pixel cells, an object
        // at x 64 marks column 2.
        this.owner.level.flags[(int)(textureMapObject.getX() / this.owner.level.cellWidth)][(int)(textureMapObject.getY() / this.owner.level.cellHeight)].add(CellFlag.EXIT);
        break;
      }
      case SWITCH: {
        final String state = (String)tileProperties.get("state");
        // Switches have no visible texture of their own. A tile "state" of exactly "on" starts
        // them on, and any other value or none starts them off.
        builder.emptyTexture().switchOn("on".equals(state));
        break;
      }
      case SWITCHDOOR: {
        final String state2 = (String)tileProperties.get("state");
        // A switch door starts opened only when its tile state is exactly "opened".
        builder.emptyTexture().doorOpened("opened".equals(state2)).depth(-100.0f);
        break;
      }
      case DOOR: {
        builder.texture(textureMapObject.getTextureRegion()).depth(-100.0f);
      }
      // DOOR falls through
      case PUSHBLOCK: {
        builder.texture(textureMapObject.getTextureRegion()).depth(-100.0f);
        break;
      }
      default: {
        builder.texture(textureMapObject.getTextureRegion());
        break;
      }
    }
    final Entity entity = builder.build();
    final BoardComponent board = this.owner.level;
    // This uses the same column and row formula as the exit case, so the grid slot matches the
    // flag slot.
    final int column = (int)(textureMapObject.getX() / this.owner.level.cellWidth);
    final int row = (int)(textureMapObject.getY() / this.owner.level.cellHeight);
    board.entities[column][row] = entity;
    // Teleports sharing a tile value are grouped together
    if (((TileComponent)ComponentMappers.tile.get(entity)).getType() == TileType.TELEPORT) {
      final BoardComponent targetBoard = this.owner.level;
      final Integer tileValue = targetBoard.getTileValue(column, row);
      if (!targetBoard.entityLists.containsKey(tileValue)) {
        // The list for a tile value is created on first use. The first teleport with a given value
        // creates it, and each later teleport with that value is appended to it.
        targetBoard.entityLists.put(tileValue, new LinkedList());
      }
      ((LinkedList) targetBoard.entityLists.get(tileValue)).add(entity);
    }
    this.owner.engine.addEntity(entity);
  }
}
