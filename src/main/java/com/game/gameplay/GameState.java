package com.game.gameplay;

/**
 * GameplayScreen.state under another name: the same constants as ScreenState.
 */
public interface GameState extends ScreenState {
}
