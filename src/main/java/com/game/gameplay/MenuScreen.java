/*
 * Builds every menu entity once, in the constructor; later state reaches the screen only through
 * callbacks. The play button chooses between the tutorial and the episode list on each tap, from
 * the tutorial's done flag. Buttons sit at z -105 and their word labels at -106. Taps play the
 * click before acting, except the toggles, which save the new state first.
 */
package com.game.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.Sprites;
import com.game.data.MainGame;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The start screen: the play button; above it leaderboard, achievements and share; below it the
 * sound, music and vibration toggles. The first play runs the tutorial, which marks itself done;
 * later plays open the episode list.
 */
public final class MenuScreen extends BaseScreen {

    /**
     * The tutorial file under tutorials/, also the key of its done flag.
     */
    static final String TUTORIAL = "tutorial.json";

    private final EntityFactory builder = EntityFactory.getInstance();

    public MenuScreen(final MainGame game) {
        super(game);
        // Sizes the camera before any entity is built, because every position below reads its
        // viewport.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        engine.addEntity(createPanel(12, 50, new Color(1, 0.82f, 0.506f, 1), new Color(0.894f, 0.992f, 0.545f, 1)).build());
        engine.addEntity(builder.texture("gfx/gameplay.pack", "button_play")
                .position(camera.viewportWidth / 2, camera.viewportHeight / 2, -105).size(128, 128)
                .onClick((delta, entity) -> {
                    game.playClick();
                    // Chosen on every tap, so once the tutorial sets its flag, play leads to the
                    // episodes without the menu being rebuilt; withTutorial gets the same name
                    // that keys that flag.
                    transitionTo(game.playerData.isSettingEnabled(TUTORIAL)
                            ? game.episodeScreen : game.tutorialScreen.withTutorial(TUTORIAL));
                }).build());
        // The top row sits at three quarters of the viewport height, with buttons 96 units apart
        // around the centre; the toggles reuse these x values at one quarter height.
        final float x = camera.viewportWidth / 2;
        final float y = camera.viewportHeight * 3 / 4;
        addButton(x - 96, y, "button_leaderboard", "leaders", game.platform::showLeaderboard);
        addButton(x, y, "button_achievements", "awards", game.platform::showAchievements);
        // Share is built here rather than through addButton because its texture comes from
        // gfx/gameplay.pack, not gfx/menu.pack, and it has no word label.
        engine.addEntity(builder.texture("gfx/gameplay.pack", "button_share")
                .position(x + 96, y, -105).size(64, 64)
                .onClick((delta, entity) -> {
                    game.playClick();
                    game.platform.share();
                }).build());
        addToggle(x - 96, "sound", game.playerData::isSoundOn, game.playerData::setSound);
        // Music alone also calls updateMusic after saving its setting.
        addToggle(x, "music", game.playerData::isMusicOn, on -> {
            game.playerData.setMusic(on);
            game.updateMusic();
        });
        addToggle(x + 96, "vibra", game.playerData::isVibraOn, game.playerData::setVibra);
    }

    /**
     * A placeholder button from gfx/menu.pack with its word on it.
     */
    private void addButton(final float x, final float y, final String region, final String word, final Runnable action) {
        engine.addEntity(builder.texture("gfx/menu.pack", region)
                .position(x, y, -105).size(64, 64)
                .onClick((delta, entity) -> {
                    game.playClick();
                    action.run();
                }).build());
        engine.addEntity(builder.text(MainGame.fontYFile, word, 1f, true).position(x, y, -106).build());
    }

    /**
     * A setting's toggle on the lower row, with its name on it: region index 1 (green) while on,
     * 0 (grey) while off. A tap saves the other state, then plays the click.
     */
    private void addToggle(final float x, final String name, final BooleanSupplier on, final Consumer<Boolean> save) {
        final float y = camera.viewportHeight / 4;
        // The region index is taken from the setting when the menu is built, so a setting changed
        // elsewhere shows here only after the next tap.
        engine.addEntity(builder.texture("gfx/menu.pack", "button_" + name, on.getAsBoolean() ? 1 : 0)
                .position(x, y, -105).size(64, 64)
                .onClick((delta, entity) -> {
                    save.accept(!on.getAsBoolean());
                    // The setting is read again after saving, so the texture shows what was
                    // stored; if save did not change it, the region stays as it was.
                    ComponentMappers.texture.get(entity).setRegion(Sprites.getRegion("gfx/menu.pack", "button_" + name, on.getAsBoolean() ? 1 : 0));
                    game.playClick();
                }).build());
        engine.addEntity(builder.text(MainGame.fontYFile, name, 1f, true).position(x, y, -106).build());
    }

    @Override
    public final Screen setNextScreen(final Screen screen) {
        return this;
    }

    /**
     * Nothing is rebuilt on show, so the toggles keep the textures from build time or from their
     * last tap.
     */
    @Override
    public final void resetState() {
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
