/*
 * Touch effect for the local maps back button: plays the click sound, then transitions the screen
 * to the game's episode screen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.game.data.MainGame;
import com.fennetec.component.Effect;

final class ReturnToMenuListener implements Effect 
{
    private LocalMapsScreen screen;
    private MainGame game;
    
    ReturnToMenuListener( LocalMapsScreen screen, MainGame game) 
    { 
        this.screen = screen; 
        this.game = game;
    }
    
    @Override
    public final void update( float delta, Entity entity) 
    { 
        this.game.playClick();
        this.screen.transitionTo( this.game.episodeScreen); 
    }
}
