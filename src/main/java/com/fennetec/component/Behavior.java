/*
 * Contract for a per-frame update plus four raw maps handed in through setMaps.
 */
package com.fennetec.component;

import java.util.Map;

public interface Behavior {
	public void update();

	void setMaps(Map startXMap, Map startYMap, Map endXMap, Map endYMap);
}
