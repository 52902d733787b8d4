/*
 * Screen with no behaviour of its own: every override is empty. setNextScreen ignores its argument
 * and returns this screen, so a chained transition lands here.
 */
package com.game.gameplay;

import com.badlogic.gdx.Screen;
import com.game.data.MainGame;

/**
 * Built by MainGame as gameScreen, which nothing reads or opens: an empty screen.
 */
public final class GameScreen extends BaseScreen {

    public GameScreen(final MainGame game) {
        // Everything this screen has comes from BaseScreen's constructor.
        super(game);
    }

    @Override
    public final Screen setNextScreen(final Screen screen) {
        return this;
    }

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
