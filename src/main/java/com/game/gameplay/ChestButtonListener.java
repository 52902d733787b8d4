/*
 * Touch effect that opens the screen's chestTask only when the task reports closed and the player
 * can claim the gift. In every other case the touch is ignored.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class ChestButtonListener implements Effect 
{
    private AbstractGameScreen screen;
    
    ChestButtonListener(AbstractGameScreen screen) { this.screen = screen; }

    @Override
    public final void update(float delta, Entity entity) 
    {
        // Opens only when the popup is closed and the chest is ready; other touches do nothing.
        if( this.screen.chestTask.isClosed() && this.screen.game.playerData.canClaimGift())
        {
            // canClaimGift is only queried while the task is closed, because && stops at the first
            // false.
            this.screen.chestTask.open();
        }
    }
}
