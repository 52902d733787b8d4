/*
 * Resize handler that places one level node in the 5-column grid with the same size and spacing as
 * LevelLabelAnimator. It sets the entity's offset to the node size and lowers the screen's
 * minScroll for its row.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.EntityEventListener;

final class LevelNodeAnimator implements EntityEventListener 
{
    private LevelSelectScreen screen;
    private int row;
    private int column;
    
    LevelNodeAnimator(LevelSelectScreen screen, int col, int row) 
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
        // With w 800 and h 1200: size 160 and cell pitch (800 - 80) / 5 = 144, so column 1, row 0
        // sits at x 230.4, y 1200 - 72 = 1128.
        float size = 0.4f * ((float) (w + h)) / 5f;
        ComponentMappers.offset.get(entity).setY( size).setX( size);
        ComponentMappers.position.get(entity)
                .setX(((w - size / 2f) / 5f) * (0.6f + this.column))
                .setY(h - ((w - size / 2f) / 5f) * (0.5f + this.row));
        this.screen.minScroll = Math.min(this.screen.minScroll, h - (w / 5) * (1.0f + this.row));
        // Every node writes the same value, half the node size (80 in the example), which resize
        // then adds to the camera y.
        this.screen.scrollOffset = size / 2f;
    }
}
