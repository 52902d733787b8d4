package com.game.gameplay;

import com.game.Bonus;
import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.Sprites;
import com.fennetec.component.AbstractBehavior;

/**
 * Represents action for one trade slot frame: places and scales it, and shows it green when it is selected or can be traded with the other selection
 */
final class ItemSlotAction extends AbstractBehavior {
    /**
     * Screen used as source for this action
     */
    private TradeScreen screen;
    /**
     * Is this slot used as first or second
     */
    private boolean selected;
    /**
     * Item for which slol pushes image
     */
    private Bonus item;
    /**
     * Size of slot
     */
    private float scale;
    /**
     * Vertical offset of this slot relative to the viewport height
     */
    private float offset;
    /**
     * Creates ItemSLotAction that defines, size and position of trade slot.
     * @param screen Screen used as source of all resources for this action
     * @param selected Flag for rrst or second item
     * @param item Item used for this slot
     * @param scale Size of slot relative to the viewport height
     * @param offset Vertical offset of this slot relative to the viewport height
     */
    ItemSlotAction(final TradeScreen screen, final boolean selected, final Bonus item, final float scale, final float offset) {
        this.screen = screen;
        this.selected = selected;
        this.item = item;
        this.scale = scale;
        this.offset = offset;
    }
    @Override
    public final void a(final Entity entity) { }
    @Override
    public final void a(final Entity entity, final float delta) {
        // True when this frame's bonus is the current pick of its own column.
        final boolean picked = (this.selected && this.screen.firstItem == this.item) || (!this.selected && this.screen.secondItem == this.item);
        final float currentRamp = ComponentMappers.ramp.get(entity).getValue();
        // Left frames sit 1.5 * scale * vh from the left edge, and right frames are mirrored from
        // the right edge. Row i ends up at (i + 1) * scale * vh; with vh 450 and scale 1 / 6.5,
        // row 0 is at 69 and row 4 at 346.
        ComponentMappers.position
                .get(entity)
                .setX(this.selected ? this.screen.camera.viewportHeight * 1.5f * this.scale : this.screen.camera.viewportWidth - this.screen.camera.viewportHeight * 1.5f * this.scale)
                .setY((this.offset + this.scale) * this.screen.camera.viewportHeight);
        ComponentMappers.offset.get(entity).setY(0.95f * this.screen.camera.viewportHeight * this.scale).setX(1.85f * this.screen.camera.viewportHeight * this.scale);
        final float newRamp;
        if (picked) {
            // Picked frames grow at 5 per second up to 1.1 and shrink back to 1.
            newRamp = Math.min(currentRamp + delta * 5, 1.1f);
        } else {
            newRamp = Math.max(currentRamp - delta * 5, 1f);
        }
        // The pair is always read as rates[paid][received]. A left frame pairs itself with the
        // right pick, and a right frame pairs the left pick with itself.
        final Bonus secondItem = this.selected  ? this.screen.secondItem : this.item;
        final Bonus firstItem = this.selected  ? this.item : this.screen.firstItem;
        // A picked frame is always green. Others are green only when they would form a pair with
        // the opposite pick, and gray while that pick is unset.
        final boolean noTrade = !picked && (secondItem == null || firstItem == null || !this.screen.rates.containsKey(firstItem) || !this.screen.rates.get(firstItem).containsKey(secondItem));
        ComponentMappers.patch.get(entity).setPatch(noTrade ? Sprites.load("gfx/gameplay.pack", "gray_frame") : Sprites.load("gfx/gameplay.pack", "green_frame"));
        ComponentMappers.ramp.get(entity).setTarget(newRamp).setValue(newRamp);
    }
}
