/*
 * Filled-shape drawer for a panel that covers the screen camera's whole current view, with four
 * frame bars inset from the edges. The per-update behavior does nothing, so all work happens in
 * draw, which the renderer calls with an open ShapeRenderer.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fennetec.component.ShapeDrawer;

/**
 * Draws a panel over the whole view of the screen's camera: filled with the first colour, with a
 * frame of the given width in the second colour, padding in from the edges.
 */
final class BorderBehavior extends com.fennetec.component.AbstractBehavior implements ShapeDrawer {

    private final BaseScreen screen;
    /**
     * Distance of the frame from each edge of the view.
     */
    private final int padding;
    /**
     * Thickness of each frame bar, not the panel's width.
     */
    private final float width;
    private final Color color;
    private final Color frameColor;

    BorderBehavior(final BaseScreen screen, final int padding, final float width, final Color color, final Color frameColor) {
        this.screen = screen;
        this.padding = padding;
        this.width = width;
        this.color = color;
        this.frameColor = frameColor;
    }

    /**
     * Empty: the panel has no per-update state.
     */
    @Override
    public final void a(final Entity entity, final float delta) {
    }

    @Override
    public final void draw(final ShapeRenderer ren) {
        // The view is read on every draw, so the panel follows resizes and camera moves.
        final float w = screen.camera.viewportWidth;
        final float h = screen.camera.viewportHeight;
        final float x = screen.camera.position.x - w / 2;
        final float y = screen.camera.position.y - h / 2;
        // Switches the open renderer to filled shapes, so the caller's begin can use any type.
        ren.set(ShapeRenderer.ShapeType.Filled);
        ren.setColor(color);
        ren.rect(x, y, w, h);
        ren.setColor(frameColor);
        // With an 800x600 view, padding 12 and width 50, the horizontal bars are 776 by 50 and the
        // vertical ones 50 by 576. The bars overlap at the corners in the same colour.
        ren.rect(x + padding, y + padding, w - 2 * padding, width);
        ren.rect(x + padding, y + h - padding - width, w - 2 * padding, width);
        ren.rect(x + padding, y + padding, width, h - 2 * padding);
        ren.rect(x + w - padding - width, y + padding, width, h - 2 * padding);
    }
}
