/*
 * Text display settings for an entity. measureWidth lays the text out in the named font at the
 * current scale to get its width in pixels.
 */
package com.fennetec.component;

import com.fennetec.Sprites;
import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * Setters return this for chaining. Starts uncentred at scale 1; text, color and font name stay null
 * until set.
 */
public class TextComponent implements Component {
	/**
	 * One layout is reused, so each measureWidth call overwrites the previous measurement.
	 */
	private GlyphLayout layout = new GlyphLayout();
	private float scale = 1;
	
	private boolean centered = false;
	private String text;
	private Color color;
	private String fontName;
	
	public final TextComponent setScale(float scale) {
		this.scale = scale;
		return this;
	}
	
	public final TextComponent setColor(Color color) {
		this.color = color;
		return this;
	}

	public final TextComponent setText(String text) {
		this.text = text;
		return this;
	}

	public final TextComponent setCentered(boolean centered) {
		this.centered = centered;
		return this;
	}

	public final String getText() {
		return text;
	}

	public final TextComponent setFontName(String fontName) {
		this.fontName = fontName;
		return this;
	}
	
	public final String getFontName(){
		return fontName;
	}

	public final float getScale() {
		return scale;
	}

	public final boolean isCentered() {
		return centered;
	}

	public final float measureWidth() {
		BitmapFont font =  Sprites.getFont(fontName);
		// This scales the font object's own data, so that font object keeps this scale after the
		// call and affects later drawing with it.
		font.getData().setScale(scale);
		layout.setText(font, text);
		return layout.width;
	}

	public final Color getColor() {
		return color;
	}

}
