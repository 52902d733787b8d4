/*
 * Binary multiplication at precedence 2, above "+" and "-", so "1+2*3" multiplies first; the right
 * operand is popped first.
 */
package com.fennetec;

import java.util.Stack;

final class Multiply implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		final float b = stack.pop().floatValue();
		return stack.pop().floatValue() * b;
	}

	@Override
	public final int getPrecedence() {
		return 2;
	}

	@Override
	public final int getKind() {
		return Assoc.LEFT;
	}
}
