/*
 * Tile type and integer value for a board cell's entity. typeFromName converts names
 * case-insensitively into TileType through a static table.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

import java.util.HashMap;

public class TileComponent implements Component {
	/**
	 * Keys are upper-case type names, and every TileType constant is registered.
	 */
	private static final HashMap typesByName = new HashMap();
	static {
		typesByName.put("KEY", TileType.KEY);
		typesByName.put("DIAMOND", TileType.DIAMOND);
		typesByName.put("COIN", TileType.COIN);
		typesByName.put("DOOR", TileType.DOOR);
		typesByName.put("TELEPORT", TileType.TELEPORT);
		typesByName.put("SWITCH", TileType.SWITCH);
		typesByName.put("SWITCHDOOR", TileType.SWITCHDOOR);
		typesByName.put("PUSHBLOCK", TileType.PUSHBLOCK);
		typesByName.put("EXIT", TileType.EXIT);
	}

	/**
	 * Unknown names give null. A null name throws in toUpperCase, which is caught, so it also
	 * gives null. toUpperCase uses the default locale.
	 */
	public static TileType typeFromName(String typeName) {
		TileType type = null;
		try {
			type = (TileType) typesByName.get(typeName.toUpperCase());

		} catch (Exception e) {
		}
		return type;
	}

	private TileType type;
	private Integer value;

	public final TileComponent setType(TileType type) {
		this.type = type;
		return this;
	}
	
	public final TileComponent setValue(Integer value) {
		this.value = value;
		return this;
	}
	
	public final TileType getType(){
		return type;
	}
	
	public final Integer getValue(){
		return value;
	}

}
