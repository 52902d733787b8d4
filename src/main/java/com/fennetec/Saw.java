/*
 * Binary operator "saw"; it pops the second argument first, then the first, and passes both to
 * Easing.saw in order.
 */
package com.fennetec;

import java.util.Stack;

final class Saw implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		final float b = stack.pop().floatValue();
		return Easing.saw(stack.pop(), b);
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
