/*
 * Tween that closes a message on the level screen by removing the entity it was built with, which
 * need not be the target update receives, and then clearing the screen's messageShown flag.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Tween;

final class RemoveMessageAction extends Tween
{
    private LevelPlayScreen screen;
    private Entity entity;
    
    RemoveMessageAction( LevelPlayScreen screen , float duration, Entity entity)
    {
        // Passes 0, not duration, so the removal and the messageShown reset happen on the first
        // update.
        super( 0); 
        
        this.screen = screen;
        this.entity = entity;
    }

    @Override
    public final void update(final float delta, final Entity target) 
    {
        // Remove the entity
        this.screen.engine.removeEntity( this.entity);
        
        // Message has been dismissed
        this.screen.messageShown = false;
    }
}
