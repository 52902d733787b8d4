package com.fennetec.component;

import java.util.Map;

public interface Behavior {
	public void update();

	/**
	 * Raw Maps: their key and value types are not checked at compile time.
	 */
	void setMaps(Map mapabl, Map mapgtl, Map mapabr, Map mapgtr);
}
