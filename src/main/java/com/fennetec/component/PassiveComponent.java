package com.fennetec.component;

import com.badlogic.ashley.core.Component;

/**
 * Holds no state; only its presence on an entity can be tested.
 */
public class PassiveComponent implements Component {

}
