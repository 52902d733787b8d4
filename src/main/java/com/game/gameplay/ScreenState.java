/*
 * The constants are plain ints, so aliases cannot be told apart at run time. A state set to READY
 * compares equal to PLAYING and RUNNING, and MENU equals DIALOG.
 */
package com.game.gameplay;

/**
 * The states of GameplayScreen.state. GameState and PlayState are the same set under other
 * names; names that mean one state share a value.
 */
public interface ScreenState {
	/** Nothing pending. */
	int IDLE = 0;
	int MAIN_MENU = IDLE;
	/** The level runs and its clock counts. */
	int PLAYING = 1;
	int RUNNING = PLAYING;
	/** Play can go on, as after a continue. */
	int READY = PLAYING;
	/**
	 * An alias of READY, so it also equals PLAYING, 1.
	 */
	int SUSPENDED = READY;
	/** Rebuild the level on the next render. */
	int RESTART = 2;
	int RESTARTING = RESTART;
	/** Leave for the next screen on the next render. */
	int EXIT = 3;
	int EXITING = EXIT;
	/** The exit was reached: render hands the level to onSelect. */
	int SELECT = 4;
	/** onSelect has scored the level. */
	int FINISHED = 5;
	/**
	 * Its value, 6, is shared with no other name.
	 */
	int BONUS_MENU = 6;
	/** The bottle offer is shown after death. */
	int BONUS_OFFER = 7;
	int BOTTLE_OFFER = BONUS_OFFER;
	/** Play waits under a message or overlay. */
	int MESSAGE = 8;
	int PAUSED = MESSAGE;
	/** The restart confirmation is asked. */
	int MENU = 9;
	int DIALOG = MENU;
	/** The continue was declined. */
	int LOST = 10;
}
