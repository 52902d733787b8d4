/*
 * Integer codes from 0 to 5 for the phase of a tutorial step, from the single accepted tap through
 * an open message box.
 */
package com.game.gameplay.tutorial;

/**
 * The steps of TutorialScreen.tutorialState.
 */
interface TutorialState {
	int IDLE = 0;
	/** The hand shows the cell to tap; only that tap is accepted. */
	int WAITING_FOR_CLICK = 1;
	/** The move was accepted; wait until the player arrives. */
	int MOVING = 2;
	/** The move was refused; wait a moment. */
	int WAITING = 3;
	/** Take the next command from the tutorial file. */
	int NEXT_COMMAND = 4;
	/** A message box is open. */
	int SHOWING_MESSAGE = 5;
}
