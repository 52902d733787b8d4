/*
 * Binary addition operator at precedence 1, left-associative; it pops the right operand first,
 * then adds it to the left.
 */
package com.fennetec;

import java.util.Stack;

final class Add implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		final float b = stack.pop().floatValue();
		return stack.pop().floatValue() + b;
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
