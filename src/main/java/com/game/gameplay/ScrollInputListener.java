/*
 * Drag handler that scrolls the level select camera vertically, keeping position.y between half
 * the screen height plus minScroll and half the screen height plus scrollOffset.
 */
package com.game.gameplay;

import com.badlogic.gdx.Gdx;
import com.fennetec.component.DragListener;

final class ScrollInputListener implements DragListener
{
    private LevelSelectScreen screen;
    private int scrollY;
    
    ScrollInputListener( LevelSelectScreen screen)
    {
        this.screen = screen;
        this.scrollY = 0;
    }
    
    @Override
    public final void onPress(final int x, final int y)
    {
        // Stores the camera-to-finger offset, so during a drag the camera moves exactly as far as
        // the finger.
        this.scrollY = (int) (this.screen.camera.position.y - y);
    }
    
    @Override
    public final void onDrag(final int x, final int y) 
    {
        this.screen.camera.position.y = this.scrollY + y;
        // Upper bound: on a 1920-pixel screen with scrollOffset 80, position.y is capped at 1040.
        if (Gdx.graphics.getHeight() / 2 - this.screen.camera.position.y < -this.screen.scrollOffset) 
        {
            this.screen.camera.position.y = Gdx.graphics.getHeight() / 2 + this.screen.scrollOffset;
        }
        // The lower bound is checked last, so it wins if the bounds cross; minScroll -400 floors
        // position.y at 560.
        if (Gdx.graphics.getHeight() / 2 - this.screen.camera.position.y > -this.screen.minScroll) 
        {
            this.screen.camera.position.y = Gdx.graphics.getHeight() / 2 + this.screen.minScroll;
        }
    }
}
