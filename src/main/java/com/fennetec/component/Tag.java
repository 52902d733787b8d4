/*
 * Empty component with no data; an entity is tagged simply by having it attached.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class Tag implements Component {
}
