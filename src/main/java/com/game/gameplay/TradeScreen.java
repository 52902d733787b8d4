package com.game.gameplay;

import com.game.Bonus;
import com.game.data.MainGame;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.Families;
import com.fennetec.component.AbstractBehavior;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Trade screen with two columns of slots, one slot per bonus in each. The left column picks the
 * item paid and the right column picks the item received. Trade controls exist only while both
 * picks form a pair held in rates.
 */
public final class TradeScreen extends BaseScreen {

    /**
     * Exchange rate, how much price is needed to get a particular item. If this matrix does not include pair bonus-bonus, bonus cannot be traded for bonus.
     */
    final Map<Bonus, Map<Bonus, Rate>> rates;
    /**
     * Shared fallback used when either pick is unset. Its zero cost and gain make the cost and
     * gain labels read 0.
     */
    private static Rate defaultRate = new Rate(0, 0);
    /**
     * Quantity of "bought" item
     */
    float amount;
    private EntityFactory entityBuilder;
    /**
     * First item that we select
     */
    Bonus firstItem;
    /**
     * Second item selected
     */
    Bonus secondItem;
    /**
     * Next screen
     */
    Screen nextScreen;
    public TradeScreen(final MainGame game) {
        super(game);
        this.entityBuilder = EntityFactory.getInstance();
        // Back goes to the loading screen until setNextScreen replaces it.
        this.nextScreen = this.game.episodeScreen;
        this.rates = new HashMap<Bonus, Map<Bonus, Rate>>();
        this.tradeEntities = new LinkedList<Entity>();
        Map<Bonus, Rate> rateMap = new HashMap<Bonus, Rate>();
        // Outer keys are the paid item and inner keys the received item. For example, DIAMOND to
        // COIN at Rate(1, 2): 3 steps cost 3 diamonds and give 6 coins.
        rateMap.put(Bonus.COIN, new Rate(1, 2));
        rateMap.put(Bonus.CRYSTAL, new Rate(10, 1));
        this.rates.put(Bonus.DIAMOND, rateMap);

        rateMap = new HashMap<Bonus, Rate>();
        // COIN to DIAMOND costs 5 coins per diamond, so coins bought with diamonds do not convert
        // back one to one.
        rateMap.put(Bonus.DIAMOND, new Rate(5, 1));
        rateMap.put(Bonus.CRYSTAL, new Rate(20, 1));
        this.rates.put(Bonus.COIN, rateMap);

        rateMap = new HashMap<Bonus, Rate>();
        rateMap.put(Bonus.BOTTLE, new Rate(5, 1));
        rateMap.put(Bonus.BOOT, new Rate(7, 1));
        this.rates.put(Bonus.CRYSTAL, rateMap);

        // The camera must have its viewport before any entity below reads viewportWidth or
        // viewportHeight.
        this.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.engine.addEntity(
                this.entityBuilder
                    .sprite("gfx/gameplay.pack", "button_back")
                    .position(48, this.camera.viewportHeight - 48, -105)
                    .size(72, 72)
                    .listener(new BackButtonLayout(this))
                    .touch(new TradeBackListener(this, game), 4, 131)
                    .build()
        );
        final Color color2 = new Color(0.275f, 0.275f, 0.431f, 1f);
        final Color color3 = new Color(0.452f, 0.28f, 0.452f, 1f);
        // color4 is color3 at half brightness: 0.452 / 2 = 0.226 and 0.28 / 2 = 0.14.
        final Color color4 = new Color(0.226f, 0.14f, 0.226f, 1f);
        this.engine.addEntity(
                this.entityBuilder
                    .background()
                    .position(this.camera.viewportWidth / 2, this.camera.viewportHeight / 2, 1)
                    .tint(color2, color2, color2, color2)
                    .size(this.camera.viewportWidth, this.camera.viewportHeight)
                    .listener(new ViewportLayout(this))
                    .build()
        );

        this.addBorder(50, 32, color3, color4);
        this.buildRows();
    }
    /**
     * Builder of slot, slots show items that can be traded. One slot on left for supplied part, and another on right.
     * @param position Index of this slot, the slot's vertical offset is position * padding of the viewport height
     * @param padding Size of this slot relative to the viewport height
     * @param selectable Is this slot makes item taken as first operand (true) or as second operad (false)
     * @param item Item selected for this slot
     * @return Builder
     */
    private EntityFactory createFrame(final int position, final float padding, final boolean selectable, final Bonus item) {
        return this.entityBuilder
                .frame("gfx/gameplay.pack", "gray_frame")
                .position(0, 0, 0)
                .size(0, 0)
                .scale(1f, 1f)
                .behavior(new ItemSlotAction(this, selectable, item, padding, position * padding));
    }
    /**
     * Builder for icon shown in slot
     * @param padding Padding fo rslot
     * @param selectable Identification od slot to create (left of right)
     * @param item Item this icon represents
     * @return Entity representing icon
     */
    private Entity createItemIcon(final float padding, final boolean selectable, final Bonus item) {
        return this.entityBuilder
                .sprite("gfx/gameplay.pack", item.toString())
                .position(0, this.camera.viewportHeight * 1.2f, -20)
                .size(0, 0)
                .behavior(new SlotMoveAction(this, selectable, item, padding))
                .build();
    }
    /**
     * Action that places an entity relative to the camera's viewport
     * @param px X coordinate, represented in percent, 0 means left edge, 0.5 stands for center 1 means right edge
     * @param py Y coordinate, represented in percent, 1 means top, 0.5 stands for center 0 means bottom edge
     * @param z Depth, not used; the entity is always placed at -10
     * @param pw Width as a multiple of (viewport_width + viewport_height) / 2.3
     * @param ph Height as a multiple of (viewport_width + viewport_height) / 2.3
     * @return Behavior that keeps the entity in place
     */
    final AbstractBehavior createCameraAction(final float px, final float py, final float z, final float pw, final float ph, final Camera camera) {
        return new CameraScaleAction(this, camera, px, py, -10, pw, ph);
    }
    /**
     * Method that builds all slots for every item, and also text labels and quantity lables
     */
    private void buildRows() {
        // Rows take n slots of the height plus 1.5 spare. With 5 bonuses, padding is 1 / 6.5 ≈
        // 0.154, so the top row ends near 0.77 of the height, below the 0.8 where picked icons
        // rest.
        final float padding = 1f / (Bonus.all().length + 1.5f);
        int index = 0;
        for (final Bonus bonus : Bonus.all()) {
            // Both columns use the same index. The flag chooses the left (paid) or right
            // (received) column and which select listener reacts.
            final Entity frame = this.createFrame(index, padding, true, bonus).touch(new FirstSelectListener(this, bonus), new int[0]).build();
            final Entity frame2 = this.createFrame(index, padding, false, bonus).touch(new SecondSelectListener(this, bonus), new int[0]).build();
            final Entity text = this.entityBuilder
                    .label(MainGame.fontYFile, "", 0.5f, true)
                    .size(12, 12)
                    .position(0, 0, 0)
                    .build();
            final Entity item = this.entityBuilder
                    .sprite("gfx/gameplay.pack", bonus.toString())
                    .position(0, 0, 0)
                    .size(0, 0)
                    .scale(1f, 1f)
                    .behavior(new SlotScaleAction(this, bonus, text, frame, padding))
                    .build();
            final Entity item2 = this.entityBuilder
                    .sprite("gfx/gameplay.pack", bonus.toString())
                    .position(0, 0, -15)
                    .size(0, 0)
                    .scale(1f, 1f)
                    .behavior(new SecondSlotAction(this, bonus, frame2, padding))
                    .build();
            // These icons start above the top edge and slide in only when their bonus is picked on
            // that side.
            this.engine.addEntity(this.createItemIcon(padding, true, bonus));
            this.engine.addEntity(this.createItemIcon(padding, false, bonus));
            this.engine.addEntity(frame);
            this.engine.addEntity(item);
            this.engine.addEntity(frame2);
            this.engine.addEntity(item2);
            this.engine.addEntity(text);
            index++;
        }
    }
    /**
     * Rate for two selected items. Rate is taken from matrix, where [first][second] is rate itself. If either item
     * is not selected, default rate is returned
     * @return Rate
     */
    final Rate getCurrentRate() {
        // Relies on the select listeners, which leave both picks set only when rates holds the
        // pair and clear the other pick otherwise.
        return this.firstItem != null && this.secondItem != null ? this.rates.get(this.firstItem).get(this.secondItem) : defaultRate;
    }
    /**
     * Entities that are shown as confirmation button, minus, plus and price indicators
     */
    List<Entity> tradeEntities;
    @Override
    public final Screen setNextScreen(final Screen screen) {
        // The back button reads this only when clicked, so a later call still takes effect.
        this.nextScreen = screen;
        return this;
    }
    @Override
    public final void resetState() {
        // Runs from show(), so each visit starts with nothing picked.
        this.secondItem = null;
        this.firstItem = null;
    }
    @Override
    public final void dispose() { }
    @Override
    public final void hide() { }
    @Override
    public final void pause() { }
    @Override
    public final void resize(final int width, final int height) {
        // The world is fixed at 800 units wide, and its height follows the aspect ratio in integer
        // arithmetic. Both 1920x1080 and 1280x720 give 800x450.
        this.camera.setToOrtho(false, 800, height * 800 / width);
        // Fired after the camera update so layout listeners read the new viewport.
        for (final Entity entity : this.engine.getEntitiesFor(Families.eventSources)) {
            ComponentMappers.eventSource.get(entity).fire(entity, width, height);
        }
    }
    @Override
    public final void resume() { }
}
