/*
 * Implemented by the parsed expression nodes; isConstant() lets Variables.schedule run a setter
 * once instead of queueing it for every frame.
 */
package com.fennetec;

/**
 * A parsed expression of the game's expression language, evaluated against Variables.
 */
public interface Expression {
	float evaluate(Variables variables);

	/**
	 * Evaluates and stores the value in variables under name, with this expression's constness.
	 */
	float evaluateAs(String name, Variables variables);

	/**
	 * True when no variable the expression reads can change, so its value never changes.
	 */
	boolean isConstant();
}
