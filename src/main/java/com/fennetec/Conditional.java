/*
 * Three-operand operator registered as "test". It pops c, then b, then the condition, and returns
 * b when the condition is positive, otherwise c.
 */
package com.fennetec;

import java.util.Stack;

final class Conditional implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		final float c = stack.pop().floatValue();
		final float b = stack.pop().floatValue();

		if (stack.pop().floatValue() > 0)
			return b;
		else
			return c;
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
