package com.game.gameplay;

import com.game.Bonus;
import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Right-column bonus sprite. It follows its frame and grows while that bonus is the received pick.
 */
final class SecondSlotAction extends AbstractBehavior {
    /**
     * Parent screen, holds value for usage in listeners
     */
    private TradeScreen screen;
    /**
     * Item that this slot represents
     */
    private Bonus item;
    /**
     * Slot frame whose position this entity follows
     */
    private Entity targetEntity;
    /**
     * Creates action with given screen as source, slot that is used for item and size of slot
     * @param screen Screen to pick data
     * @param item Item used in action
     * @param targetEntity Entity bound with action and which position is taken as target for this action
     * @param size Size of slot relative to viewport
     */
    SecondSlotAction(final TradeScreen screen, final Bonus item, final Entity targetEntity, final float size) {
        this.screen = screen;
        this.item = item;
        this.targetEntity = targetEntity;
        this.scale = size;
    }
    /**
     * Relative size of slot that keeps this item
     */
    private float scale;
    @Override
    public final void a(final Entity entity) { }
    @Override
    public final void a(final Entity entity, final float delta) {
        final boolean selected = this.screen.secondItem == this.item;
        final float currentScale = ComponentMappers.ramp.get(entity).getValue();
        // Copied from the frame on each call, so it tracks the frame after a resize moves it.
        ComponentMappers.position.get(entity).setX(ComponentMappers.position.get(this.targetEntity).getX());
        ComponentMappers.position.get(entity).setY(ComponentMappers.position.get(this.targetEntity).getY());
        ComponentMappers.offset.get(entity).setY(this.screen.camera.viewportHeight * 0.5f * this.scale).setX(this.screen.camera.viewportHeight * 0.5f * this.scale);
        final float newScale;
        if (selected) {
            // Twice the left column's rate: 10 per second up to 1.65, so a full swing takes 0.065
            // s.
            newScale = Math.min(currentScale + delta * 10, 1.65f);
        } else {
            newScale = Math.max(currentScale - delta * 10, 1.f);
        }
        // Stores the clamped value back so the next call continues from it.
        ComponentMappers.ramp.get(entity).setTarget(newScale).setValue(newScale);
    }
}
