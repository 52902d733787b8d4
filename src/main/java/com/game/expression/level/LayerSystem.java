package com.game.expression.level;

import com.game.level.DepthSortSystem;

/**
 * The level screens' layering system: DepthSortSystem under the name they use.
 */
public class LayerSystem extends DepthSortSystem {
}
