/*
 * Empty component with no data; an entity is marked simply by having it attached.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class Marker implements Component {
}
