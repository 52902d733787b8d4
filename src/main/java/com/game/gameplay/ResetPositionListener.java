/*
 * Event handler that pins the entity to the top-left corner, 48 units in from each edge of the
 * screen's current viewport, at depth -105.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityEventListener;

final class ResetPositionListener implements EntityEventListener
{
    private LocalMapsScreen screen;
    
    ResetPositionListener( LocalMapsScreen screen) { this.screen = screen; }
    
    @Override
    public final void onEvent(Entity entity, Object... params)
    {
        ComponentMappers.position.get(entity)
                .set( 48f, this.screen.camera.viewportHeight - 48f, -105f);
    }
}
