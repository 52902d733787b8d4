/*
 * Each update sets the entity's Ramp target and value together. A sine-driven pulse runs when the
 * player's gift time left is exactly zero, and otherwise the ramp holds a steady 1.
 */
package com.game.gameplay;

import com.fennetec.Easing;
import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Ramp;

final class ChestPulseAction extends com.fennetec.component.AbstractBehavior 
{
    private AbstractGameScreen screen;
    /**
     * Sum of every delta this behavior has seen, used directly as the sine's angle; it is never
     * reset.
     */
    private float elapsed = 0f;
    
    ChestPulseAction(AbstractGameScreen screen) 
    {
        this.screen = screen;
    }
    
    @Override
    public final void a(Entity entity, float delta) 
    {
        // elapsed drives the sine, so the pulse phase keeps running even during cooldown.
        elapsed += delta;
        // A negative time left also takes the steady branch, since only exactly 0 pulses.
        long remainingTime = this.screen.game.playerData.getGiftTimeLeft();
        Ramp ramp = entity.getComponent(Ramp.class);
        // Pulse only at zero cooldown, otherwise hold the ramp at 1; (1 - sin) / 2 stays in 0..1.
        if (remainingTime == 0L) 
        {
            ramp.setTargetAndValue(0.75f + 0.25f * Easing.power((1.0f - (float) Math.sin(elapsed)) / 2.0f, 1.0f));
        }
        else 
        {
            ramp.setTargetAndValue(1.0f);
        }
    }
}
