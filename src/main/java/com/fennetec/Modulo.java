/*
 * Binary remainder at precedence 2; it pops the divisor first. Float % keeps the dividend's sign,
 * so -7 % 3 gives -1.
 */
package com.fennetec;

import java.util.Stack;

final class Modulo implements Operator {

	@Override
	public final float apply(Stack<Float> stack) {
		final float b = stack.pop().floatValue();
		return stack.pop().floatValue() % b;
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
