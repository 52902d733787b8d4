/*
 * Builds the bank as entities: a scrolling panel and a back button once, then on every resetState
 * two entities per platform product, a clickable frame wired to ScreenAction and a text line at
 * the same y. The panel's drag moves the camera's y between lowest and half the viewport height.
 * lowest is recomputed each time the rows are rebuilt. setNextScreen only changes where back goes,
 * and it starts as game.episodeScreen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.fennetec.EntityFactory;
import com.fennetec.component.DragListener;
import com.game.PurchaseInfo;
import com.game.data.MainGame;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank: one row per product the platform offers (amount, extra percent, price); a tap buys it
 * through ScreenAction. Back returns to the screen given by setNextScreen.
 */
public final class BankScreen extends BaseScreen {

    private final EntityFactory builder = EntityFactory.getInstance();
    /**
     * Frames and texts of the current products, owned by this screen; every resetState removes
     * them from the engine before building new ones.
     */
    private final List<Entity> rows = new ArrayList<>();
    private Screen nextScreen;
    /**
     * The lowest the camera's centre goes: the last row stays in view above the bottom edge.
     */
    private float lowest;

    public BankScreen(final MainGame game) {
        super(game);
        this.nextScreen = game.episodeScreen;
        // Runs before any entity is built, because the panel, the back button and the drag clamp
        // all read the camera's viewport size.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // A drag on the panel scrolls the rows, as the level list does.
        engine.addEntity(createPanel(12, 50, new Color(0.275f, 0.275f, 0.431f, 1), new Color(0.452f, 0.28f, 0.452f, 1))
                .with(new DragListener() {
                    private float pressY;

                    @Override
                    public void onPress(int x, int y) {
                        // Stores the offset between the camera and the finger at press time, so
                        // the drag keeps that offset instead of jumping.
                        pressY = camera.position.y - y;
                    }

                    @Override
                    public void onDrag(int x, int y) {
                        // With a viewport height of 800 and ten products, lowest is -50 and y
                        // stays within -50..400. With five products, lowest is 500, above the 400
                        // cap, so min wins and the list does not move.
                        camera.position.y = Math.min(Math.max(pressY + y, lowest), camera.viewportHeight / 2);
                    }
                }).build());
        // The click also fires on key codes 4 and 131, libGDX's BACK and ESCAPE.
        engine.addEntity(builder.texture("gfx/gameplay.pack", "button_back")
                .position(48, camera.viewportHeight - 48, -105).size(72, 72)
                .onClick((delta, entity) -> {
                    game.playClick();
                    transitionTo(nextScreen);
                }, 4, 131).build());
    }

    /**
     * Only records where back leads and returns this screen.
     */
    @Override
    public final Screen setNextScreen(final Screen screen) {
        // Returning this lets callers pass the call straight to transitionTo, as
        // EpisodeBankListener does.
        this.nextScreen = screen;
        return this;
    }

    /**
     * Lists the platform's current products again on every show.
     */
    @Override
    public final void resetState() {
        for (Entity row : rows) {
            engine.removeEntity(row);
        }
        rows.clear();
        // The camera goes back to the top before the rows are placed, so a new list always opens
        // at its first product.
        camera.position.y = camera.viewportHeight / 2;
        float y = camera.viewportHeight - 150;
        for (Object item : game.platform.getPurchases()) {
            final PurchaseInfo purchase = (PurchaseInfo) item;
            rows.add(builder.texture("gfx/gameplay.pack", "green_frame")
                    .position(camera.viewportWidth / 2, y, -104).size(camera.viewportWidth * 0.7f, 96)
                    .onClick(new ScreenAction(this, purchase)).build());
            // The price is micros divided by a million, so 1990000 prints as 1.99, giving text
            // such as "100 +10%  1.99 EUR".
            rows.add(builder.text(MainGame.fontYFile, purchase.getAmount() + " +" + purchase.getBonus() + "%  "
                    + purchase.getPriceMicros() / 1000000f + " " + purchase.getCurrencyCode(), 0.75f, true)
                    .position(camera.viewportWidth / 2, y, -105).build());
            y -= 110;
        }
        // With no products, y is still viewportHeight - 150, so lowest lies above half the height
        // and the clamp pins the camera at the top.
        lowest = y + camera.viewportHeight / 2;
        for (Entity row : rows) {
            engine.addEntity(row);
        }
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
    }
}
