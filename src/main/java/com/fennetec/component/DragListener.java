/*
 * Callback receiving screen coordinates when a press starts and while a drag moves.
 */
package com.fennetec.component;

public interface DragListener {

	void onDrag(int screenX, int screenY);

	void onPress(int screenX, int screenY);

}
