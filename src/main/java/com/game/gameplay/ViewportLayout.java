package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityEventListener;

/**
 * Component that sets layout of component to background layout
 */
final class ViewportLayout implements EntityEventListener {
    /**
     * Screen used as source of this action
     */
    private TradeScreen screen;
    /**
     * Creates viewport layout event listener for given screen
     * @param screen Screen used as source of action
     */
    ViewportLayout(final TradeScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void onEvent(final Entity entity, final Object... arguments) {
        // Arguments are ignored. The background is centred and sized to the whole viewport at
        // depth 1, using camera values already updated by resize.
        ComponentMappers.position.get(entity).setX(this.screen.camera.viewportWidth / 2).setY(this.screen.camera.viewportHeight / 2).setZ(1);
        ComponentMappers.offset.get(entity).setPosition(this.screen.camera.viewportWidth, this.screen.camera.viewportHeight);
    }
}
