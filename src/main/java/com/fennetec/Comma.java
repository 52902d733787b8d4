/*
 * Comma operator at the lowest precedence, 0; it pops the top value and returns it unchanged.
 */
package com.fennetec;

import java.util.Stack;

final class Comma implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		return stack.pop().floatValue();
	}

	@Override
	public final int getPrecedence() {
		return 0;
	}

	@Override
	public final int getKind() {
		return Assoc.LEFT;
	}
}
