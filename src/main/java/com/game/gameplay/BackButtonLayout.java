package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityEventListener;

/**
 * On event listener that sets back button position to (48, viewport_height - 48, -105) on viewport changes
 */
final class BackButtonLayout implements EntityEventListener {
    /**
     * Screen used as source of this action
     */
    private TradeScreen screen;
    /**
     * Creates back button layout event listener for given screen
     * @param screen Screen used as source of action
     */
    BackButtonLayout(final TradeScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void onEvent(final Entity entity, final Object... arguments) {
        // Event arguments are ignored and the camera is read instead. TradeScreen.resize updates
        // the camera before firing, which keeps the button 48 units in from the top-left corner.
        ComponentMappers.position.get(entity).set(48, this.screen.camera.viewportHeight - 48, -105);
    }
}
