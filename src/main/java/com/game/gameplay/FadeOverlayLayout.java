/*
 * Event listener that, on any event it receives, moves the entity to the camera's centre and sets
 * its offsets component to the viewport size. The args are ignored.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityEventListener;

/**
 * Keeps a fade overlay centred on the screen's camera and covering its view after a resize.
 */
final class FadeOverlayLayout implements EntityEventListener {

    private final BaseScreen screen;

    FadeOverlayLayout(final BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(final Entity entity, final Object... args) {
        // setX returns the position, so setY chains on it. A camera at (400, 300) with an 800x600
        // view gives position (400, 300) and offset (800, 600).
        ComponentMappers.positions.get(entity).setX(screen.camera.position.x).setY(screen.camera.position.y);
        ComponentMappers.offsets.get(entity).setPosition(screen.camera.viewportWidth, screen.camera.viewportHeight);
    }
}
