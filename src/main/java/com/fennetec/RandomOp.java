/*
 * Unary operator that scales Random.nextFloat, in [0,1), by the popped value, so random(10) lies
 * in [0,10).
 */
package com.fennetec;

import java.util.Stack;

final class RandomOp implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		return Calculator.random.nextFloat() * stack.pop().floatValue();
	}

	@Override
	public final int getPrecedence() {
		return 3;
	}

	@Override
	public final int getKind() {
		return Assoc.LEFT;
	}
}
