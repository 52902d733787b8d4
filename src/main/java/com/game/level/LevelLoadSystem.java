/*
 * Loads a Tiled map and rebuilds the one shared board from it. Map properties set the board's
 * uuid, level number, background, time and size, then the grid is cleared and each layer is
 * walked. Objects on the "items" layer go to one of four spawners chosen by their tile's "type";
 * the spawners read this system's level, engine and player fields. Other tile layers set per-cell
 * wall flags, and finally a map entity carrying the renderer and the board is added. addedToEngine
 * must run before any load, because the spawners and the final step use engine.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.ObjectSpawner;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.CellFlag;
import com.fennetec.component.Jack;
import com.fennetec.component.MapRendererComponent;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.game.data.MainGame;
import com.game.data.PlayerData;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public final class LevelLoadSystem extends EntitySystem {
    /**
     * Keys are tile "type" values: "trap", "item", "enemy" and "player". Objects whose type has no
     * key are skipped during loading.
     */
    private Map objectHandlers;
    /**
     * This is package-private so the spawners can add entities. It is null until addedToEngine
     * runs.
     */
    Engine engine;

    /**
     * Set by PlayerSpawner when the level's player object is spawned. PlayerDeathAnimation reads
     * it on every update.
     */
    public Entity player;
    public Entity mapEntity;
    /**
     * One board instance serves every level. Loading resets and resizes it rather than replacing
     * it.
     */
    public BoardComponent level;
    private final MainGame game;

    public LevelLoadSystem(Jack jack, MainGame game) {
        super();
        // Map paths go through LevelFileResolver, so a path may point at internal, absolute,
        // external or local storage.
        this.mapLoader = new TmxMapLoader(new LevelFileResolver(this));
        this.level = new BoardComponent();
        this.objectHandlers = new HashMap();
        this.game = game;
        // The trap, enemy and player spawners receive this factory instance, while ItemSpawner
        // fetches it itself.
        EntityFactory builder = EntityFactory.instance();
        this.objectHandlers.put("trap", new TrapSpawner(this, builder));
        this.objectHandlers.put("item", new ItemSpawner(this));
        this.objectHandlers.put("enemy", new EnemySpawner(this, builder));
        this.objectHandlers.put("player", new PlayerSpawner(this, jack, builder));
    }

    private TmxMapLoader mapLoader;
    public final void loadLevel(PlayerData playerData, OrthographicCamera camera) {
        loadLevelFromPath(playerData,  playerData.getCurrentMapName(),camera);
    }
    public final void loadLevelFromPath(PlayerData playerData,String path, OrthographicCamera camera)
    {
        TiledMap tiledMap = this.mapLoader.load(path);
        // The tileset in use selects the episode music
        for (TiledMapTileSet set : tiledMap.getTileSets()) {
            String tilesetName = set.getName();
        
            // These checks are independent. A map using several of these tilesets calls playMusic
            // once for each match, in tileset order.
            if ("level_castle".equals(tilesetName)) {
              game.playMusic("episode01");
            }
            if ("level_cave".equals(tilesetName)) {
              game.playMusic("episode02");
            }
            if ("level_aztec".equals(tilesetName)) {
              game.playMusic("episode03");
            }
          }
        try {
                  // A missing or malformed "uuid" throws, either from toString on null or from
                  // UUID.fromString, and the board then gets a null uuid.
                  this.level.setUuid(UUID.fromString(tiledMap.getProperties().get("uuid").toString()));
        }
        catch (final Exception e) {
                  this.level.setUuid((UUID)null);
        }

        try {
                  // A missing or non-numeric "version" gives level number 0. For example, "12"
                  // gives 12 and "v12" gives 0.
                  this.level.setLevelNumber(Integer.parseInt(tiledMap.getProperties().get("version").toString()));
        }
        catch (final Exception e) {
                  this.level.setLevelNumber(0);
        }

        try {
                  playerData.setLevelName(tiledMap.getProperties().get("name").toString());
        }
        catch (final Exception e) {
                  playerData.setLevelName("unknown");
        }
        // A map without a "background" property uses "empty.png".
        this.level.setName((tiledMap.getProperties().get("background") == null) ? "empty.png" : tiledMap.getProperties().get("background").toString());
        
        final String proposedTime = (String)tiledMap.getProperties().get("proposedTime", (Class)String.class);
        // An absent proposedTime stores 0. Unlike the properties above, a non-numeric value here
        // is not caught, so its exception ends the load.
        this.level.layer = ((proposedTime == null) ? 0 : Integer.parseInt(proposedTime));
        // These counters restart at zero because ItemSpawner adds one per diamond (originX) and
        // per coin (originY).
        this.level.originY = 0;
        this.level.originX = 0;
        // The board is resized to the map's tile counts before cell sizes are set and before the
        // grid is cleared and filled below.
        this.level.resize((Integer)tiledMap.getProperties().get("width"), (Integer)tiledMap.getProperties().get("height"));
        final BoardComponent board = this.level;
        final TiledMap map = tiledMap;
        board.cellWidth = (int)map.getProperties().get("tilewidth");
        board.cellHeight = (int)map.getProperties().get("tileheight");
        // Clear what the previous level left on the board
        final BoardComponent resetLevel = this.level;
        for (int columnIndex = 0; columnIndex < resetLevel.columns; ++columnIndex) {
            for (int rowIndex = 0; rowIndex < resetLevel.rows; ++rowIndex) {
                resetLevel.flags[columnIndex][rowIndex].clear();
                resetLevel.entities[columnIndex][rowIndex] = null;
                
            }
        }
        // Teleport lists are emptied rather than removed, so keys from earlier levels remain with
        // empty lists.
        for (final LinkedList arrayList : (Collection<LinkedList>) resetLevel.entityLists.values()) {
            arrayList.clear();
        }
        
        for (final MapLayer layer : tiledMap.getLayers()) {
            // The layer name is compared in lower case, so "Items" or "ITEMS" also match.
            if ("items".equals(layer.getName().toLowerCase())) {
                for (final MapObject object : layer.getObjects()) {
                    // The object's gid names its tile. The tile's properties, not the object's,
                    // choose the spawner and supply the class name.
                    final TiledMapTile tile = tiledMap.getTileSets().getTile((int)object.getProperties().get("gid"));
                    final ObjectSpawner spawner = (ObjectSpawner) this.objectHandlers.get(tile.getProperties().get("type"));
                    if (spawner != null) {
                        Integer itemId = 0;
                        try {
                            // The tile's id wins over the object's id
                            Object idValue = tile.getProperties().get("id");
                            if (idValue == null) {
                                idValue = object.getProperties().get("id");
                            }
                            // For example, an id of "2" gives 2. A non-numeric id throws in
                            // parseInt and falls to 0 in the catch.
                            itemId = ((idValue == null) ? 0 : Integer.parseInt(idValue.toString()));
                        }
                        catch (Exception ex) {itemId = 0;}
                        final String className = (String)tile.getProperties().get("class");
                        // Objects on this layer must be tile objects, since they are cast to
                        // TextureMapObject here.
                        spawner.spawn((TextureMapObject)object, className, itemId, object.getProperties(), tile.getProperties());
                    }
                }
            }
            else if (layer instanceof TiledMapTileLayer) {
                final TiledMapTileLayer tileLayer = (TiledMapTileLayer)layer;
                // Tile cells index the board flags directly, so a tile at (3, 5) flags cell
                // [3][5]. Flags from several tile layers accumulate on the same cell, and cells
                // without a recognised "wall" value add nothing.
                for (int i = 0; i < tileLayer.getWidth(); ++i) {
                    for (int j = 0; j < tileLayer.getHeight(); ++j) {
                        if (tileLayer.getCell(i, j) != null) {
                            final String wallType = (String) tileLayer.getCell(i, j).getTile().getProperties().get("wall");
                            
                                if ("stair".equals(wallType)) {
                                    this.level.flags[i][j].add(CellFlag.STAIR);
                                }
                                else if ("block".equals(wallType)) {
                                    this.level.flags[i][j].add(CellFlag.BLOCK);
                                }
                                else if ("empty".equals(wallType)) {
                                    this.level.flags[i][j].add(CellFlag.EMPTY);
                                }
                            }
                        }
                    }
                }
            }
            // This runs once, after all layers. The map entity sits at the board's pixel center
            // and carries the board component itself.
            final TiledMapRenderer renderer = new OrthogonalTiledMapRenderer(tiledMap);
            this.mapEntity = new Entity().add(new Position()).add(new MapRendererComponent().setRenderer(renderer)).add(new Offset()).add(this.level);
            this.engine.addEntity(this.mapEntity);
            ((Position)ComponentMappers.position.get(this.mapEntity)).setX(this.level.getPixelWidth() / 2).setY(this.level.getPixelHeight() / 2).setZ(0.0f);
            ((Offset)ComponentMappers.offset.get(this.mapEntity)).setPosition(this.level.getPixelWidth(), this.level.getPixelHeight());
            renderer.setView(camera);
    }

    @Override
    public final void addedToEngine(final Engine engine) {
        // Stores the engine that loadLevelFromPath and every spawner add entities to.
        this.engine = engine;
    }
}
