package com.game.gameplay;

/**
 * GameplayScreen.state under another name: the same constants as ScreenState.
 */
public interface PlayState extends ScreenState {
}
