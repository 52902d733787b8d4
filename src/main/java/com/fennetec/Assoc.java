/*
 * Int codes, 0 and 1, for the expression parser's operator associativity.
 */
package com.fennetec;

/**
 * Operator associativity, as returned by Operator.getKind(): with LEFT an operator of equal
 * precedence on the stack is applied first, with RIGHT it waits.
 */
final class Assoc {
	static final int LEFT = 0;
	static final int RIGHT = 1;
}
