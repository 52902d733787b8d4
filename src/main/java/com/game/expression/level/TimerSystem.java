package com.game.expression.level;

import com.game.level.DelayedActionSystem;

/**
 * The level screens' timer: DelayedActionSystem under the name they use.
 */
public class TimerSystem extends DelayedActionSystem {
}
