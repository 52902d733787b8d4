/*
 * Moves an entity between two positions with bounce-out easing and, on every update, also sets the
 * entity's Ramp target and value from the same curve, so the entity must carry a Ramp component.
 */
package com.game.gameplay;

import com.fennetec.Easing;
import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Position;
import com.fennetec.component.PositionTween;
import com.fennetec.component.Ramp;

final class BounceTween extends PositionTween
{
    BounceTween(final ChestRewardTask task, final float duration, final Position start, final Position end)
    {
        super( duration, start, end);
    }
    
    @Override
    public final float ease(float t) { return Easing.bounceOut(t); }
    
    @Override
    public final void update(final float delta, final Entity entity)
    {
        super.update(delta, entity);
        // The Ramp receives bounceOut(delta / duration); with delta at half the duration that is
        // bounceOut(0.5).
        entity.getComponent( Ramp.class).setTargetAndValue( Easing.bounceOut(delta / this.duration));
    }
}
