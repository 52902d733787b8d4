/*
 * The state is set to DIALOG before showDialog runs, so anything showDialog or the next render
 * reads already sees the dialog state.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Touch effect that plays a click, puts the screen in DIALOG state and shows the dialog.
 */
final class RestartConfirmListener implements Effect 
{
    private LevelPlayScreen screen;
    
    RestartConfirmListener(LevelPlayScreen screen) { this.screen = screen; }
    
    @Override
    public final void update(float delta, Entity entity) 
    {
        screen.game.playClick();
        screen.state = GameState.DIALOG;
        screen.showDialog();
    }
}
