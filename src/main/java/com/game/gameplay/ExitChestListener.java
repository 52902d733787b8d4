/*
 * OK-button touch effect: plays the click sound, then closes the chest popup through the screen's
 * chestTask field, which initOverlay set to this same popup.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class ExitChestListener implements Effect 
{
    private ChestRewardTask task;
    
    ExitChestListener(ChestRewardTask task) { this.task = task; }
    
    @Override
    public final void update(float delta, Entity entity) 
    {
        this.task.screen.game.playClick();
        this.task.screen.chestTask.close();
    }
}
