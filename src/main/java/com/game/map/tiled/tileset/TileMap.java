/*
 * Editor model whose cells grid is the data. place and clear call refresh, which rebuilds the
 * single tile layer of view from the grid. save writes the grid as TMX to file, putting item tiles
 * in an object group together with their cell ids, and copies the tileset and its image beside the
 * map the first time. load parses that same layout back. file must be set before save or getFile
 * is called.
 */
package com.game.map.tiled.tileset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.utils.XmlReader;

import java.io.File;
import java.util.UUID;

/**
 * The map being edited: one tileset tile id (or null) per cell, [x][y] with y = 0 at the bottom.
 * It is saved as a TMX in local storage that the level code loads: tiles with a "type" property
 * go to the "items" object layer, the others to the tile layer. The tileset (the theme) and its
 * image are copied next to the map, since the map refers to them relative to itself.
 */
public final class TileMap {
	/**
	 * One map cell; id is the item id the level code links by (keys and doors, switches,
	 * teleports).
	 */
	public static final class Cell {
		public Integer tile;
		/**
		 * The id starts at 0 and activate adds one per call. clear replaces the whole Cell, so the
		 * id returns to 0.
		 */
		public int id;

		public final void activate() {
			id++;
		}
	}

	public final Tileset tileset;
	public final String theme;
	public final Cell[][] cells;
	public boolean changed;
	public boolean uploaded;
	/**
	 * name, uuid, version, uploaded and scrollOffset are written as map properties by save and
	 * read back by load.
	 */
	public long version;
	public String name;
	public UUID uuid;
	public FileHandle file;
	/**
	 * This holds the Cell object, not a position, so after clear replaces that cell it still
	 * refers to the old object.
	 */
	public Cell selected;
	/**
	 * The editor's view of the cells, rebuilt by refresh.
	 */
	public final TiledMap view = new TiledMap();
	/**
	 * Sized in tiles of the tileset's width and height; it is the only layer of view.
	 */
	private final TiledMapTileLayer layer;
	private float scrollOffset;

	public TileMap(Tileset tileset, String theme, int width, int height) {
		this.tileset = tileset;
		this.theme = theme;
		this.cells = new Cell[width][height];
		// Every cell gets an object here, so code reading cells never finds null.
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				cells[x][y] = new Cell();
			}
		}
		this.layer = new TiledMapTileLayer(width, height, tileset.tileWidth, tileset.tileHeight);
		view.getLayers().add(layer);
	}

	/**
	 * The id of a tile whose property has this value, or null.
	 */
	public final Integer find(String property, String value) {
		// This walks the tileset's tile values, so with several matches the result depends on that
		// map's iteration order.
		for (Object tile : tileset.tiles.values()) {
			// A tile without the property gives null from get and does not match. The value
			// argument itself must not be null.
			if (value.equals(((Tile) tile).properties.get(property))) {
				return ((Tile) tile).id;
			}
		}
		return null;
	}

	public final void place(int x, int y, Integer tile) {
		// Only the tile changes; the cell's id is kept.
		cells[x][y].tile = tile;
		refresh();
	}

	public final void clear(int x, int y) {
		cells[x][y] = new Cell();
		refresh();
	}

	public final void select(int x, int y) {
		selected = cells[x][y];
	}

	public final void setScrollOffset(float scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	public final File getFile() {
		return file.file();
	}

	public final void refresh() {
		for (int x = 0; x < cells.length; x++) {
			// cells[0].length is the height, which is the same for every column because the
			// constructor fills them all.
			for (int y = 0; y < cells[0].length; y++) {
				TiledMapTileLayer.Cell cell = null;
				// A null layer cell clears whatever refresh drew there before.
				if (cells[x][y].tile != null) {
					cell = new TiledMapTileLayer.Cell().setTile(new StaticTiledMapTile(
							((Tile) tileset.tiles.get(cells[x][y].tile)).region));
				}
				layer.setCell(x, y, cell);
			}
		}
	}

	public final void save() {
		// The size comes from the grid, and cells[0] requires a width of at least 1.
		int width = cells.length, height = cells[0].length;
		int tw = tileset.tileWidth, th = tileset.tileHeight;
		StringBuilder data = new StringBuilder();
		StringBuilder items = new StringBuilder();
		// TMX rows run from the top; object y is the bottom edge of the cell, counted downwards.
		for (int y = height - 1; y >= 0; y--) {
			for (int x = 0; x < width; x++) {
				Integer tile = cells[x][y].tile;
				boolean item = tile != null
						&& ((Tile) tileset.tiles.get(tile)).properties.get("type") != null;
				// Tile ids are written plus one, because gid 0 means empty and the tileset has
				// firstgid 1: tile 5 is written as 6. Item cells are written as 0 in the layer.
				// The last value, at the right end of row 0, is followed by a newline instead of a
				// comma.
				data.append(tile == null || item ? 0 : tile + 1).append(x == width - 1 && y == 0 ? "\n" : ",");
				if (item) {
					// Object y is (height - y) * th. In a 10-row map with 32 px tiles, cell y 0
					// gets object y 320, the bottom edge of the cell measured from the top.
					items.append("  <object gid=\"").append(tile + 1).append("\" x=\"").append(x * tw)
							.append("\" y=\"").append((height - y) * th).append("\" width=\"").append(tw)
							.append("\" height=\"").append(th).append("\"><properties><property name=\"id\" value=\"")
							.append(cells[x][y].id).append("\"/></properties></object>\n");
				}
			}
		}
		// With append false, the whole file is replaced on every save, and the text is written as
		// UTF-8.
		file.writeString("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<map version=\"1.0\" orientation=\"orthogonal\" renderorder=\"right-down\" width=\"" + width
				+ "\" height=\"" + height + "\" tilewidth=\"" + tw + "\" tileheight=\"" + th + "\">\n"
				+ " <properties>\n"
				+ "  <property name=\"name\" value=\"" + name + "\"/>\n"
				+ "  <property name=\"uuid\" value=\"" + uuid + "\"/>\n"
				+ "  <property name=\"version\" value=\"" + version + "\"/>\n"
				+ "  <property name=\"uploaded\" value=\"" + uploaded + "\"/>\n"
				+ "  <property name=\"scrollOffset\" value=\"" + scrollOffset + "\"/>\n"
				+ " </properties>\n"
				+ " <tileset firstgid=\"1\" source=\"" + theme + "\"/>\n"
				+ " <layer name=\"walls\" width=\"" + width + "\" height=\"" + height + "\">\n"
				+ "  <data encoding=\"csv\">\n" + data + "</data>\n"
				+ " </layer>\n"
				+ " <objectgroup name=\"items\">\n" + items + " </objectgroup>\n"
				+ "</map>\n", false, "UTF-8");
		// The tileset is looked for by its theme name, beside the map file.
		FileHandle tsx = file.sibling(theme);
		// The copy is made only when the tileset is missing there. An existing copy is kept as it
		// is, and the image is copied only together with the tileset.
		if (!tsx.exists()) {
			Gdx.files.internal(theme).copyTo(tsx);
			Gdx.files.internal(theme).sibling(tileset.imagePath).copyTo(file.sibling(tileset.imagePath));
		}
	}

	/**
	 * Reads a map written by save back into cells.
	 */
	public static TileMap load(FileHandle file) {
		// This expects the children that save writes: tileset, properties, layer with data, and
		// objectgroup. A missing one leads to a call on null, which throws.
		XmlReader.Element root = new XmlReader().parse(file);
		String theme = root.getChildByName("tileset").getAttribute("source");
		int width = root.getIntAttribute("width"), height = root.getIntAttribute("height");
		// The tileset is read from internal files by theme name, not from the copy beside the map.
		TileMap map = new TileMap(TilesetLoader.getInstance().load(theme), theme, width, height);
		map.file = file;
		// Unknown property names are skipped, and properties absent from the file keep the
		// constructor defaults.
		for (XmlReader.Element property : root.getChildByName("properties").getChildrenByName("property")) {
			String name = property.getAttribute("name"), value = property.getAttribute("value");
			if ("name".equals(name)) map.name = value;
			if ("uuid".equals(name)) map.uuid = UUID.fromString(value);
			if ("version".equals(name)) map.version = Long.parseLong(value);
			if ("uploaded".equals(name)) map.uploaded = Boolean.parseBoolean(value);
			if ("scrollOffset".equals(name)) map.scrollOffset = Float.parseFloat(value);
		}
		// Values run row by row from the top, as save writes them. trim removes the line breaks
		// around the numbers.
		String[] gids = root.getChildByName("layer").getChildByName("data").getText().split(",");
		for (int i = 0; i < gids.length; i++) {
			int gid = Integer.parseInt(gids[i].trim());
			if (gid > 0) {
				// With width 4 and height 3, i 5 is x = 5 % 4 = 1 and y = 3 - 1 - 5 / 4 = 1,
				// counting y from the bottom.
				map.cells[i % width][height - 1 - i / width].tile = gid - 1;
			}
		}
		for (XmlReader.Element object : root.getChildByName("objectgroup").getChildrenByName("object")) {
			// This undoes save's object coordinates. In a 10-row map with 32 px tiles, y 320 gives
			// row 10 - 10 = 0.
			Cell cell = map.cells[(int) object.getFloatAttribute("x") / map.tileset.tileWidth]
					[height - (int) object.getFloatAttribute("y") / map.tileset.tileHeight];
			cell.tile = object.getIntAttribute("gid") - 1;
			// The first property of the object is taken as the id, which is the only property save
			// writes.
			cell.id = object.getChildByName("properties").getChildByName("property").getIntAttribute("value");
		}
		// The writes above go straight into the cells, so the view has to be rebuilt here.
		map.refresh();
		return map;
	}
}
