/*
 * Called by MinusButtonEffect on each tap, before it removes the row's entities.
 */
package com.game.gameplay;

/**
 * What the minus button of a list row removes.
 */
interface MinusHandler {
	void remove();
}
