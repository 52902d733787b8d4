/*
 * Back effect on the level select screen: plays the click sound, then transitions to
 * game.episodeScreen whichever screen opened the level list.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class LevelSelectBackListener implements Effect 
{
    private LevelSelectScreen screen;
    
    LevelSelectBackListener( LevelSelectScreen screen) { this.screen = screen; }
    
    @Override
    public final void update(float delta, Entity entity) 
    {
        this.screen.game.playClick();
        // Back always leads to the loading screen, whatever screen came before.
        this.screen.transitionTo( this.screen.game.episodeScreen);
    }
}
