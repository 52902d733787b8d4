/*
 * Draws text components through RenderSystem's shared SpriteBatch. Each font comes from Sprites by
 * name, and scale and colour are set on that shared font, so they persist for its later users. A
 * component with no colour leaves the font with whatever colour it last had.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.fennetec.Sprites;
import com.fennetec.component.Position;
import com.fennetec.component.TextComponent;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

final class LabelPhase implements Action {
	LabelPhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
		this.layout = new GlyphLayout();
	}

	private RenderSystem renderSystem;

	private GlyphLayout layout;

	@Override
	public final void begin() {
		this.renderSystem.spriteBatch.begin();
	}

	@Override
	public final void process(Entity entity) {
		TextComponent text = ComponentMappers.texts.get(entity);
		if (!text.getText().isEmpty()) {
			BitmapFont font = Sprites.getFont(text.getFontName());
			font.getData().setScale(text.getScale());
			if (text.getColor() != null) {
				font.setColor(text.getColor());
			}

			Position position = ComponentMappers.positions.get(entity);
			float x = position.getX();
			float y = position.getY();
			this.layout.setText(font, text.getText());
			// Draw y is the top of the text, so centring moves left by half the width and up by
			// half the height: a 40×10 layout at (100, 50) draws from (80, 55).
			if (text.isCentered()) {
				x -= this.layout.width / 2.0F;
				y += this.layout.height / 2.0F;
			}

			font.draw(this.renderSystem.spriteBatch, this.layout, x, y);
		}

	}

	@Override
	public final void end() {
		this.renderSystem.spriteBatch.end();
	}

	@Override
	public final int getPhase() {
		return RenderPhases.SPRITE_BATCH;
	}
}
