/*
 * Unary cosine at precedence 3; it takes the popped value in radians and narrows the double result
 * to float.
 */
package com.fennetec;

import java.util.Stack;

final class Cos implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		return (float) Math.cos(stack.pop().floatValue());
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
