/*
 * Keeps two fixed buttons, built in the constructor, and a set of result entities that resetState
 * throws away and rebuilds from the public fields on each show. The result entities are all built
 * first and then added, at z -105 around the viewport's centre line and at fixed fractions of its
 * height. The share button reaches back into game.gameplayScreen, cast to LevelPlayScreen, for its
 * screenshot.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.fennetec.EntityFactory;
import com.fennetec.component.Effect;
import com.game.Bonus;
import com.game.data.MainGame;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Results of a finished level, filled in by LevelPlayScreen: stars, collected diamonds and coins,
 * time, time bonus and bonus score. Share sends the level's captured picture (if any) with the
 * share text. Play or back offers an interstitial and leads on to the level list whether or not one
 * shows.
 */
public final class ScoreScreen extends BaseScreen {

    /**
     * These fields are read only in resetState, so writing them while the screen is shown changes
     * nothing until the next reset.
     */
    public int diamonds;
    public int coins;
    public float time;
    public float bonusScore;
    public UUID level;
    public Integer episode;
    public int timeBonus;
    public int stars;

    private final EntityFactory builder = EntityFactory.getInstance();
    /**
     * Holds the result entities now in the engine so the next resetState can remove them; without
     * it, they would pile up on each show.
     */
    private final List<Entity> labels = new ArrayList<>();

    public ScoreScreen(final MainGame game) {
        super(game);
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        engine.addEntity(createPanel(12, 50, new Color(0.275f, 0.275f, 0.431f, 1), new Color(0.452f, 0.28f, 0.452f, 1)).build());
        final Effect next = (delta, entity) -> {
            game.playClick();
            // The level list follows whether or not an ad shows; the game is silent while one does.
            game.platform.showInterstitial(game::stopAllSounds, game::updateMusic);
            transitionTo(game.levelSelectScreen);
        };
        engine.addEntity(builder.texture("gfx/gameplay.pack", "button_play")
                .position(camera.viewportWidth / 2, camera.viewportHeight / 6, -105).size(96, 96)
                .onClick(next, 4, 131).build());
        engine.addEntity(builder.texture("gfx/gameplay.pack", "button_share")
                .position(camera.viewportWidth / 2 + 112, camera.viewportHeight / 6, -105).size(64, 64)
                .onClick((delta, entity) -> {
                    game.playClick();
                    // If gameplayScreen is not a LevelPlayScreen, the cast throws
                    // ClassCastException at tap time.
                    game.platform.sharePhoto(((LevelPlayScreen) game.gameplayScreen).screenshot.getPixmap(), game.playerData,
                            game.getTexts().getDefaultShare());
                }).build());
    }

    /**
     * Rebuilds the labels from the fields on every show.
     */
    @Override
    public final void resetState() {
        // On the first call the list is empty and nothing is removed.
        for (Entity label : labels) {
            engine.removeEntity(label);
        }
        labels.clear();
        final float x = camera.viewportWidth / 2;
        final float h = camera.viewportHeight;
        // stars picks the region index of the star image, so each possible count needs its own
        // region in gfx/episodes.pack.
        labels.add(builder.region("gfx/episodes.pack", "star", stars).position(x, h * 0.8f, -105).size(128, 128).build());
        labels.add(builder.texture("gfx/gameplay.pack", Bonus.DIAMOND.toString()).position(x - 120, h * 0.6f, -105).size(64, 64).build());
        labels.add(builder.text(MainGame.fontYFile, String.valueOf(diamonds), 1f, true).position(x - 40, h * 0.6f, -105).build());
        labels.add(builder.texture("gfx/gameplay.pack", Bonus.COIN.toString()).position(x + 60, h * 0.6f, -105).size(64, 64).build());
        labels.add(builder.text(MainGame.fontYFile, String.valueOf(coins), 1f, true).position(x + 140, h * 0.6f, -105).build());
        // time is truncated to int before it is split, so 125.7 gives 02:05; with a timeBonus of
        // 30 the label reads "02:05  +30".
        labels.add(builder.text(MainGame.fontYFile, String.format("%02d:%02d  +%d", (int) time / 60, (int) time % 60, timeBonus), 1f, true)
                .position(x, h * 0.45f, -105).build());
        // bonusScore is rounded to the nearest whole number, so 12.5 shows as 13.
        labels.add(builder.text(MainGame.fontYFile, String.valueOf(Math.round(bonusScore)), 1f, true).position(x, h * 0.35f, -105).build());
        for (Entity label : labels) {
            engine.addEntity(label);
        }
    }

    @Override
    public final Screen setNextScreen(final Screen screen) {
        return this;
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
