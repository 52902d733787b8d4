/*
 * Binary division at precedence 2; it pops the divisor first. Float division by zero yields
 * infinity or NaN instead of throwing.
 */
package com.fennetec;

import java.util.Stack;

final class Divide implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		final float b = stack.pop().floatValue();
		return stack.pop().floatValue() / b;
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
