package com.fennetec;

import java.util.Stack;

/**
 * apply pops its operands and returns the result. getArity is ranked as precedence.
 */
interface Operator {

	float apply(Stack<Float> stack);

	int getArity();

	int getKind();
}
