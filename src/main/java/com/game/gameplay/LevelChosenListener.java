/*
 * Touch effect for an unlocked level node. It plays a click, stores the 1-based level number in
 * player data, registers the select screen as the gameplay screen's next screen, and transitions
 * to what setNextScreen returns.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class LevelChosenListener implements Effect 
{
    private LevelSelectScreen screen;
    private int level;
    
    LevelChosenListener(LevelSelectScreen screen, int level)
    {
        this.screen = screen;
        // resetState passes cell + 1, so the first cell stores level 1.
        this.level = level;
    }
    
    @Override
    public final void update(float delta, Entity entity)
    {
        this.screen.game.playClick();
        this.screen.game.playerData.setLevel( Integer.valueOf(this.level));
        this.screen.transitionTo( this.screen.game.gameplayScreen.setNextScreen(this.screen));
    }
}
