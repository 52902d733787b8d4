/*
 * Grid of board cells, indexed [x][y], where each cell holds at most one entity plus a set of
 * CellFlags. Tile queries read the tile component of the entity in the cell. isPassable combines
 * bounds, tile type, door state and the BLOCK flag. entityLists groups entities by tile value so
 * nextEntityAt can cycle through entities that share a cell's value. The constructor starts at 64
 * by 64 cells.
 */
package com.fennetec.component;

import com.fennetec.ComponentMappers;
import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BoardComponent implements Component {
	// entity grid

	public int originX = 0;
	public int originY = 0;

	public int columns;

	public int rows;

	public int cellWidth;

	public int cellHeight;

	public Entity[][] entities;
	public Set[][] flags;

	public int layer = 0;
	/**
	 * Maps a tile value to a LinkedList of entities; nextEntityAt casts the lists to LinkedList.
	 */
	public HashMap entityLists = new HashMap();
	private Integer levelNumber;
	private String name;

	private UUID uuid;

	public BoardComponent() {
		resize(64, 64);
	}

	/**
	 * True for switch doors, switches, teleports, exits and push blocks; a null type gives false.
	 */
	public static boolean isSpecial(TileType type) {
		boolean result = false;
		if (type != null)
			switch (type) {
			case SWITCHDOOR:
			case SWITCH:
			case TELEPORT:
			case EXIT:
			case PUSHBLOCK:
				result = true;
				break;
			default:
				result = false;
				break;

			}
		return result;
	}

	public final int getPixelWidth() {
		return cellWidth * columns;
	}


	public final void setLevelNumber(Integer levelNumber) {
		this.levelNumber = levelNumber;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	/**
	 * Out-of-range cells are never passable. A switch door passes only while its state is OPENED,
	 * and a push block never passes. A BLOCK flag or a DOOR tile also blocks. Every other in-range
	 * cell passes, including empty ones.
	 */
	public final boolean isPassable(int x, int y) {
		if (x >= 0 && y >= 0 && x < columns && y < rows) {

			if (getTileType(x, y) == TileType.SWITCHDOOR) {
				return ComponentMappers.states.get(getEntity(x, y)).getState() == DoorState.OPENED;
			}
			if (getTileType(x, y) == TileType.PUSHBLOCK) {
				return false;
			}
			if (this.flags[x][y].contains(CellFlag.BLOCK)
					|| getTileType(x, y) == TileType.DOOR)
				return false;
			else
				return true;
		} else
			return false;
	}

	public final int getPixelHeight() {
		return cellHeight * rows;
	}

	public final TileType getTileType(int x, int y) {
		TileComponent c = getTileComponent(x, y);
		return c == null ? null : c.getType();
	}

	/**
	 * Indices are not range-checked, so callers must stay inside the arrays.
	 */
	public final TileComponent getTileComponent(int x, int y) {
		return entities[x][y] == null || ComponentMappers.tiles.get(entities[x][y]) == null ? null : ComponentMappers.tiles.get(entities[x][y]);
	}

	public final String getName() {
		return name;
	}

	public final Entity getEntity(int x, int y) {
		return entities[x][y];
	}

	public final UUID getUuid() {
		return uuid;
	}

	public final Integer getLevelNumber() {
		return levelNumber;
	}

	public final Integer getTileValue(int x, int y) {
		return entities[x][y] == null || ComponentMappers.tiles.get(entities[x][y]) == null ? null : ComponentMappers.tiles.get(entities[x][y]).getValue();
	}

	/**
	 * The arrays are only rebuilt when the new size exceeds the current one on either axis, and
	 * rebuilding drops all entities and flags. Shrinking keeps the old arrays and contents, so
	 * columns and rows can be smaller than the array dimensions.
	 */
	public final void resize(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
		if (this.flags == null || this.flags.length < columns
				|| this.flags[0].length < rows) {
			this.flags = (HashSet[][]) Array.newInstance(HashSet.class, new int[]{columns, rows});
			this.entities = (Entity[][]) Array.newInstance(Entity.class,
					new int[] { columns, rows });
			for (int x = 0; x < columns; x++) {
				for (int y = 0; y < rows; y++) {
					this.flags[x][y] = new HashSet();

				}
			}
		}
	}

	public final List getEntitiesAt(int x, int y) {
		// Gives null when the cell has no tile value or no list is registered for that value.
		return (List) entityLists.get(getTileValue(x, y));
	}

	/**
	 * Finds the cell's entity in the list for its tile value and returns the one after it,
	 * wrapping to the list's first entity when it is last or absent; for example, [a,b,c] with
	 * current c gives a.
	 */
	public final Entity nextEntityAt(int x, int y) {
		Entity current = entities[x][y];
		Iterator iter = ((LinkedList) entityLists.get(getTileValue(x, y)))
				.iterator();
		// returns the entity after the current one, wrapping around to the first

		while (iter.hasNext()) {
			Entity last = (Entity) iter.next();
			if (current == last) {
				if (iter.hasNext()) {
					return (Entity) iter.next();
				} else {
					break;
				}
			}
			
		}
		
		return (Entity) ((LinkedList) entityLists.get(getTileValue(x, y)))
				.getFirst();
	}

}
