package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Tween;

final class RemoveEntityAction2 extends Tween
{
    private GameplayScreen2 game;
    private Entity entity;
    
    RemoveEntityAction2( GameplayScreen2 g , float duration, Entity entity)
    {
        // Passes 0, not duration, so the removal and the messageShown reset happen on the first
        // update.
        super( 0); 
        
        this.game = g;
        this.entity = entity;
    }

    @Override
    public final void update(final float delta, final Entity target) 
    {
        // Remove the entity
        this.game.engine.removeEntity( this.entity);
        
        // Message has been dismissed
        this.game.messageShown = false;
    }
}
