package com.fennetec;

import java.util.Stack;

/**
 * apply pops its operands and returns the result. getPrecedence ranks it: higher binds tighter.
 */
interface Operator {

	float apply(Stack<Float> stack);

	int getPrecedence();

	int getKind();
}
