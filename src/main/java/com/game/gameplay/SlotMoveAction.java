package com.game.gameplay;

import com.game.Bonus;
import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Large icon of a picked bonus. It parks above the top edge and drops into view beside the centre
 * when picked on its side.
 */
final class SlotMoveAction extends AbstractBehavior {
    /**
     * Screen used as source of this action
     */
    private TradeScreen screen;
    /**
     * Flag whether this action is used first or not
     */
    private boolean selected;
    /**
     * Item selected by user in this represented by this entity
     */
    private Bonus item;
    /**
     * Size of offset
     */
    private float scale;
    /**
     * Creates action for slot, requires
     * @param screen Source of screen from which action picks all details
     * @param selected Is this action used as first or second icon.
     * @param item Item for wchich this slot keeps icon
     * @param scale Size of the icon relative to the viewport height
     */
    SlotMoveAction(final TradeScreen screen, final boolean selected, final Bonus item, final float scale) {
        this.screen = screen;
        this.selected = selected;
        this.item = item;
        this.scale = scale;
    }
    @Override
    public final void a(final Entity entity) { }
    @Override
    public final void a(final Entity entity, final float delta) {
        final boolean active = this.selected ? this.screen.firstItem == this.item : this.screen.secondItem == this.item;
        ComponentMappers.offset.get(entity).setPosition(this.screen.camera.viewportHeight * this.scale, this.screen.camera.viewportHeight * this.scale);
        // Left icons sit 1.2 * scale * vh left of centre and right icons the same distance right.
        // At 800x450 with scale 1 / 6.5, that is x ≈ 317 and 483.
        final float targetX = this.screen.camera.viewportWidth / 2f + (this.selected ? -1 : 1) * 1.2f * this.scale * this.screen.camera.viewportHeight;
        final float targetY = ComponentMappers.position.get(entity).getY();
        final float newY;
        if (active) {
            // Moves 5 viewport heights per second between 1.2 vh (above the visible top, since y
            // points up) and 0.8 vh, so one trip takes 0.08 s.
            newY = Math.max(targetY - this.screen.camera.viewportHeight * delta * 5, this.screen.camera.viewportHeight * 0.8f);
        } else {
            newY = Math.min(targetY + this.screen.camera.viewportHeight * delta * 5, this.screen.camera.viewportHeight * 1.2f);
        }
        // X is recomputed on each call, so only y animates.
        ComponentMappers.position.get(entity).set(targetX, newY, -20f);
    }
}
