/*
 * Start button effect for LevelPlayScreen. In READY state it starts the game system; in any other
 * state it marks the screen EXITING and transitions to the screen's nextScreen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class StartListener implements Effect 
{
    private LevelPlayScreen screen;
    
    StartListener(LevelPlayScreen screen) 
    {
        this.screen = screen;
    }
    
    @Override
    public final void update(float delta, Entity entity) 
    {
        if (this.screen.state == GameState.READY) 
        {
            this.screen.gameSystem.start();
        } 
        else 
        {
            this.screen.state = GameState.EXITING;
            this.screen.transitionTo(this.screen.nextScreen);
        }
    }
}
