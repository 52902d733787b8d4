/*
 * Zero-duration tween that opens the reward chest: it moves the popup's lid entity to the stored y
 * and switches the body's texture to frame 2 of the chest region, reading both entities from the
 * ChestRewardTask that created it.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.Sprites;
import com.fennetec.component.Position;
import com.fennetec.component.TextureComponent;
import com.fennetec.component.Tween;

final class ChestRevealAction extends Tween
{
    private ChestRewardTask task;
    /**
     * ChestRewardTask passes the body's own y0, so after this step the lid and body share a y.
     */
    private float targetY;
    
    ChestRevealAction(final ChestRewardTask task, final float duration, final float y)
    {
        super( 0f);
        
        this.task = task;
        this.targetY = y;
    }
    
    @Override
    public final void update(final float delta, final Entity entity) 
    {
        // Move the chest lid to the chest
        this.task.chestLid.getComponent( Position.class).setY( this.targetY);
        
        // Switch the chest body to its third frame
        this.task.chestBody.getComponent( TextureComponent.class)
                .setRegion( Sprites.getAtlas("gfx/gameplay.pack").findRegion("chest", 2));
    }
}
