/*
 * Empty marker component; its presence alone tags an entity.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class TagComponent implements Component {

}
