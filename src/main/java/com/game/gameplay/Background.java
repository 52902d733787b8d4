/*
 * Holds nothing: its constructor takes the game and ignores it.
 */
package com.game.gameplay;

import com.game.data.MainGame;

/**
 * Built by MainGame as background, which nothing reads.
 */
public final class Background {

    public Background(final MainGame game) {
    }
}
