package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Camera;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Action that places an entity relative to the camera's viewport. The position is a fraction of the viewport width and height,
 * the size is a multiple of (viewport_width + viewport_height) / 2.3 in each dimension
 */
final class CameraScaleAction extends AbstractBehavior {
    /**
     * Camera whose viewport is used
     */
    private Camera camera;
    /**
     * X coordinate, percent from left to right
     */
    private float x;
    /**
     * Y coordinate, percent from bottom to top
     */
    private float y;
    /**
     * Z coordinate, depth (numeric value without any movement)
     */
    private float z;
    /**
     * Horizontal scale
     */
    private float widthScale;
    /**
     * Vertical scale
     */
    private float heightScale;
    /**
     * Creates camera scale action
     * @param camera Camera used as source
     * @param x X position (as percent)
     * @param y Y position (as percent)
     * @param z depth position (constant value)
     * @param widthScale width as a multiple of (viewport_width + viewport_height) / 2.3
     * @param heightScale height as a multiple of (viewport_width + viewport_height) / 2.3
     */
    CameraScaleAction(final TradeScreen screen, final Camera camera, final float x, final float y, final float z, final float widthScale, final float heightScale) {
        this.camera = camera;
        this.x = x;
        this.y = y;
        this.z = z;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }
    @Override
    public final void a(final Entity entity) { }
    @Override
    public final void a(final Entity entity, final float delta) {
        // Position is recomputed from the current viewport on each call, so it follows resizes
        // without an event listener.
        ComponentMappers.position.get(entity).set(this.camera.viewportWidth * this.x, this.camera.viewportHeight * this.y, this.z);
        // The size unit mixes both dimensions. At 800x450 it is 1250 / 2.3 ≈ 543.5, so the 0.2
        // confirm button is about 108.7 units and the 0.1 plus and minus about 54.3.
        final float units = (this.camera.viewportWidth + this.camera.viewportHeight) / 2.3f;
        ComponentMappers.offset.get(entity).setPosition(this.widthScale * units, units * this.heightScale);
    }
}
