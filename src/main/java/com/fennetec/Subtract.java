/*
 * Binary subtraction at precedence 1; it pops the right operand b first, so postfix "5 2 -" gives
 * 5 - 2 = 3.
 */
package com.fennetec;

import java.util.Stack;

final class Subtract implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		final float b = stack.pop().floatValue();
		return stack.pop() - b;
	}

	@Override
	public final int getPrecedence() {
		return 1;
	}

	@Override
	public final int getKind() {
		return Assoc.LEFT;
	}
}
