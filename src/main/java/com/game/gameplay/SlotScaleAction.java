package com.game.gameplay;

import com.game.Bonus;
import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Places a left-column bonus sprite beside its frame, with a label showing the player's count. The
 * sprite grows while that bonus is the paid pick.
 */
final class SlotScaleAction extends AbstractBehavior {
    /**
     * Item selected for this icon
     */
    private Bonus item;
    /**
     * entities which represent count of selected item
     */
    private Entity itemLabelEntity;
    /**
     * Slot frame this icon and its label follow
     */
    private Entity frameEntity;
    /**
     * Size of icon (from 0 to 1, 1 is full height of viewport, 0.5 is half and 0 stands for no size)
     */
    private float scale;
    /**
     * Transition screen to acquyire user data from
     */
    private TradeScreen screen;
    /**
     * Creates behavior for item icon (icons that represent bonus item, like crystal, boot or bottle) in trade screen
     * @param item Item represented by icon
     * @param itemLabelEntity Label with numeric representation of amount of user's selected item
     * @param frameEntity Slot frame the icon is placed next to
     * @param scale Size of this icon
     */
    SlotScaleAction(final TradeScreen screen, final Bonus item, final Entity itemLabelEntity, final Entity frameEntity, final float scale) {
        this.screen = screen;
        this.item = item;
        this.itemLabelEntity = itemLabelEntity;
        this.frameEntity = frameEntity;
        this.scale = scale;
    }
    @Override
    public final void a(final Entity entity) { }
    @Override
    public final void a(final Entity entity, final float delta) {
        final boolean selected = this.screen.firstItem == this.item;
        final float currentScale = ComponentMappers.ramp.get(entity).getValue();
        final float newScale;
        if (selected) {
            // Grows at 5 per second up to 1.5 and shrinks back to 1, so a full swing takes 0.1 s.
            newScale = Math.min(currentScale + delta * 5, 1.5f);
        } else {
            newScale = Math.max(currentScale - delta * 5, 1f);
        }
        // The count label sits scale * vh / 2.2 right of the frame, and the sprite sits scale * vh
        // / 1.7 left of it. With vh 450 and scale 0.154, that is about 31.5 and 40.8 units.
        ComponentMappers.position.get(itemLabelEntity).set(this.scale * this.screen.camera.viewportHeight / 2.2f + ComponentMappers.position.get(this.frameEntity).getX(), ComponentMappers.position.get(this.frameEntity).getY(), -20);
        ComponentMappers.position.get(entity).set(ComponentMappers.position.get(this.frameEntity).getX() - this.scale * this.screen.camera.viewportHeight / 1.7f, ComponentMappers.position.get(this.frameEntity).getY(), -15);
        ComponentMappers.offset.get(entity).setY(this.screen.camera.viewportHeight * 0.5f * this.scale).setX(this.screen.camera.viewportHeight * 0.5f * this.scale);
        ComponentMappers.text.get(this.itemLabelEntity).setText(this.screen.game.playerData.getScore(this.item).toString());
        // Text scale follows the sprite, running from 0.5 to 0.75.
        ComponentMappers.text.get(this.itemLabelEntity).setScale(0.5f * newScale);
        // Value and target both get the clamped scale, so the next call starts from it.
        ComponentMappers.ramp.get(entity).setTarget(newScale).setValue(newScale);
    }
}
