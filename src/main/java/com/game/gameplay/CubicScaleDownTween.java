/*
 * Position tween with cubic easing that also shrinks the entity's text scale. The duration handed
 * to the superclass is fixed at 0.25, and the entity needs a text component.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Position;
import com.fennetec.component.PositionTween;

final class CubicScaleDownTween extends PositionTween
{
    CubicScaleDownTween(final LevelPlayScreen game, final float duration, final Position start, final Position end)
    {
        super( 0.25f, start, end);
    }
    
    @Override
    public final float ease(float t) { return t * t * t; }
    
    @Override
    public final void update(final float delta, final Entity entity)
    {
        super.update(delta, entity);
        // The scale falls linearly in delta from 1.1001 at delta 0 to 0.0001 at delta equal to the
        // duration; the 0.0001 term keeps it above zero at that end.
        ComponentMappers.text.get(entity).setScale( 0.0001f + (1.0f - delta / this.duration) * 1.1f );
    }
}
