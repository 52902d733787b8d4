/*
 * Resize handler that scales and places one level-number label in the 5-column grid and updates
 * the select screen's scroll bounds. params are the Integer width and height fired by
 * LevelSelectScreen.resize.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityEventListener;

final class LevelLabelAnimator implements EntityEventListener 
{
    private LevelSelectScreen screen;
    private int row;
    private int column;
    
    LevelLabelAnimator(LevelSelectScreen screen, int col, int row) 
    {
        this.screen = screen;
        this.row = row;
        this.column = col;
    }
    
    @Override
    public final void onEvent(Entity entity, Object... params) 
    {
        int w = (int) params[0];
        int h = (int) params[1];
        // Worked example for 800 x 1200, column 0, row 0: size 160, text scale 1.6, x = 144 * 0.6
        // = 86.4, y = 1200 - 144 * 0.4 = 1142.4. That is 14.4 above the node, which uses 0.5 as
        // its row factor.
        float size = 0.4f * ((float) (w + h)) / 5f;
        ComponentMappers.text.get(entity).setScale( size / 100f);
        ComponentMappers.position.get(entity).setX((((float) w - size / 2f) / 5f) * (0.6f + (float) this.column)).setY((float) h - ((float) w - size / 2f) / 5f * (0.4f + (float) this.row));
        // w / 5 is integer division. Row 0 gives 1200 - 160 = 1040, taken as a min with the
        // running minScroll that resize reset to 0.
        this.screen.minScroll = Math.min(this.screen.minScroll, (float) h - (w / 5) * (1.0f + (float) this.row));
        this.screen.scrollOffset = size / 2f;
    }
}
