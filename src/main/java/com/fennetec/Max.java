/*
 * Binary maximum at precedence 3; Math.max is symmetric, so the two pops feed it in either order.
 */
package com.fennetec;

import java.util.Stack;

final class Max implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		return Math.max(stack.pop().floatValue(), stack.pop().floatValue());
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
