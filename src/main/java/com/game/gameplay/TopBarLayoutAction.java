/*
 * Places a numbered row on every frame from its counter and the screen's scroll offset, and drags
 * the row's children toward the row's y.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Position;

final class TopBarLayoutAction extends com.fennetec.component.AbstractBehavior 
{
    private GameScreenBase screen;
    
    TopBarLayoutAction(GameScreenBase screen) 
    {
        this.screen = screen;
    }
    
    @Override
    public final void a(Entity entity, float delta) 
    {
        // The counter value is truncated to int, so 2.9 places the row as row 2.
        int number = (int) ComponentMappers.counter.get(entity).getValue();
        float size = 62;
        // Rows are 62 units tall and y is a row's centre, so counter 3 gives 2.5 * 62 = 155.
        float y = (number - 0.5f) * size;
        // Measured down from the viewport top, then shifted by the scroll offset.
        y = this.screen.camera.viewportHeight - y - screen.scrollOffset;
        ComponentMappers.position.get(entity).setY(y);
        // A child 100 units away is within about 0.1 of the row after ten calls, since the gap
        // halves each time.
        for (Entity child : ComponentMappers.children.get(entity).getEntities()) {
            Position position = ComponentMappers.position.get(child);
            // Each child moves halfway to the parent's y per call, so repeated calls converge on
            // it.
            position.setY((position.getY() + y) / 2f);
        }
    }
}
