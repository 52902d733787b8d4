/*
 * Per-cell markers kept in BoardComponent.flags; BLOCK makes a cell impassable.
 */
package com.fennetec.component;

public enum CellFlag {

	BLOCK, EXIT, EMPTY, STAIR;

}
