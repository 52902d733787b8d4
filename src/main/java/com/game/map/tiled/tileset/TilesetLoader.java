/*
 * One shared instance, created on the first getInstance call, reads tileset XML from internal
 * files. load takes the tile size and spacing from the root, then resolves the image relative to
 * the tileset file and loads it as a texture. Last, it builds one Tile per tile element with its
 * texture region and string properties. Every load returns a new Tileset and a new Texture, so
 * nothing is cached between calls.
 */
package com.game.map.tiled.tileset;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Shared parser that turns a tileset XML file into a Tileset. The last parsed root is kept in a
 * field, so each load replaces it.
 */
public final class TilesetLoader {
	private static TilesetLoader instance;
	/**
	 * The resolver is always internal, so tilesets are read from bundled assets only.
	 */
	private FileHandleResolver resolver;
	private XmlReader reader;
	private XmlReader.Element root;

	private TilesetLoader() {
		this.resolver = new InternalFileHandleResolver();
		this.reader = new XmlReader();
	}

	public static TilesetLoader getInstance() {
		if (instance == null) {
			instance = new TilesetLoader();
		}
		return instance;
	}

	private void loadTile(XmlReader.Element element, Tileset tileset) {
		Tile tile = new Tile(this);
		tile.id = element.getIntAttribute("id", -1);
		// Tiles per texture row; needs tileWidth + spacing > 0. Example: a 256 px texture with 32
		// px tiles and spacing 0 gives 8 per row, so id 10 sits at column 2, row 1, which is pixel
		// (64, 32).
		int tiles = tileset.texture.getWidth() / (tileset.spacing + tileset.tileWidth);
		tile.region = new TextureAtlas.AtlasRegion(tileset.texture, tile.id % tiles
				* (tileset.tileWidth + tileset.spacing), tile.id / tiles
				* (tileset.tileHeight + tileset.spacing), tileset.tileWidth, tileset.tileHeight);
		// Property values are kept as the raw strings from the file.
		tile.properties = new HashMap();
		// Every tile element needs a properties child, or this call throws.
		Iterator iterator = element.getChildByName("properties").getChildrenByName("property")
				.iterator();
		while (iterator.hasNext()) {
			XmlReader.Element elem = (XmlReader.Element) iterator.next();
			tile.properties.put(elem.getAttribute("name"), elem.getAttribute("value"));
		}
		// A repeated id replaces the earlier tile.
		tileset.tiles.put(tile.id, tile);
	}

	public final Tileset load(String path) {
		FileHandle resolved = this.resolver.resolve(path);
		// The field is overwritten here, so it holds the previous load's root until this call
		// parses.
		this.root = this.reader.parse(resolved);
		XmlReader.Element root = this.root;
		Tileset tileset = new Tileset(this);
		root.get("name", null);
		root.getIntAttribute("firstgid", 1);
		tileset.tileWidth = root.getIntAttribute("tilewidth", 0);
		tileset.tileHeight = root.getIntAttribute("tileheight", 0);
		// Spacing is the gap in pixels between tiles in the image, added to the tile size when
		// loadTile places each region.
		tileset.spacing = root.getIntAttribute("spacing", 0);
		root.getIntAttribute("margin", 0);
		XmlReader.Element image = root.getChildByName("image");
		// With no image element no texture is created and tile elements are skipped, so tiles
		// stays empty.
		if (image != null) {
			String imagePath = image.getAttribute("source", null);
			// Both slash styles are accepted, and ".." climbs one directory.
			StringTokenizer tokenized = new StringTokenizer(imagePath, "\\/");
			// Resolution starts from the tileset file's folder, so a source of ../images/t.png in
			// data/set.tsx reaches images/t.png.
			FileHandle handle = resolved.parent();
			// resolve the image path relative to the tileset file
			while (tokenized.hasMoreElements()) {
				String token = tokenized.nextToken();
				handle = token.equals("..") ? handle.parent() : handle.child(token);
			}
			// Keeps the source string as written, not the resolved path.
			tileset.imagePath = imagePath;
			// Creating a libGDX Texture needs the graphics context, so load must run on the
			// rendering thread.
			tileset.texture = new Texture(handle);
			// Tiles are read after the texture exists, because loadTile uses its width for the
			// per-row count.
			Iterator iterator = root.getChildrenByName("tile").iterator();
			while (iterator.hasNext()) {
				loadTile((XmlReader.Element) iterator.next(), tileset);
			}
		}
		return tileset;
	}
}
