/*
 * Keeps three static caches keyed by file path, so each atlas, font or texture loads once and
 * every caller shares the same object. A lookup that misses loads the file through
 * Gdx.files.internal. dispose() frees all three caches at once.
 */
package com.fennetec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the game's graphics, loaded on first use from internal files under the names the
 * callers pass (file paths) and kept until dispose().
 */
public final class Sprites {
	private static final Map<String, TextureAtlas> atlases = new HashMap<String, TextureAtlas>();
	private static final Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
	private static final Map<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureAtlas getAtlas(String path) {
		// computeIfAbsent loads only on a miss, so two different spellings of one path load the
		// file twice.
		return atlases.computeIfAbsent(path, p -> new TextureAtlas(Gdx.files.internal(p)));
	}

	/**
	 * null when the atlas has no region of that name.
	 */
	public static TextureRegion getRegion(String atlas, String name) {
		return getAtlas(atlas).findRegion(name);
	}

	public static TextureRegion getRegion(String atlas, String name, int index) {
		// Matches the region's index in the atlas, as numbered frames use, and gives null when no
		// such region exists.
		return getAtlas(atlas).findRegion(name, index);
	}

	/**
	 * The nine-patch of a region that has split data in its atlas.
	 */
	public static NinePatch load(String atlas, String name) {
		return getAtlas(atlas).createPatch(name);
	}

	/**
	 * A BitmapFont from its .fnt file.
	 */
	public static BitmapFont getFont(String path) {
		return fonts.computeIfAbsent(path, p -> new BitmapFont(Gdx.files.internal(p)));
	}

	/**
	 * A standalone image file.
	 */
	public static Texture getTexture(String path) {
		return textures.computeIfAbsent(path, p -> new Texture(Gdx.files.internal(p)));
	}

	public static void dispose() {
		// Each resource is disposed before its cache is cleared, so a later lookup reloads it from
		// disk. Regions, patches and fonts handed out earlier belong to disposed resources and
		// must not be drawn.
		for (Map<String, ? extends Disposable> cache : new Map[] { atlases, fonts, textures }) {
			for (Disposable resource : cache.values()) {
				resource.dispose();
			}
			cache.clear();
		}
	}
}
