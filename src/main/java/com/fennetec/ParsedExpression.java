/*
 * Holds a postfix token list and evaluates it on a value stack. The constructor turns numeric
 * tokens into Float and keeps operator text as strings. It records every other token as a variable
 * name, and Variables uses those names to decide constant. evaluate walks the list, pushing values
 * and applying operators, and evaluateAs stores the result back into Variables.
 */
package com.fennetec;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

final class ParsedExpression implements Expression {
	private List<Object> tokens = null;
	private Set<String> variableNames = null;
	/**
	 * Reused by every evaluate call on this instance and cleared after each result.
	 */
	private Stack<Float> stack = new Stack<Float>();
	private boolean constant;

	protected ParsedExpression(Calculator calculator, List<String> tokens,
			Variables variables) {
		this.tokens = new LinkedList<Object>();
		this.variableNames = new HashSet<String>();

		for (String token : tokens) {
			if (Calculator.isOperator(token)) {
				this.tokens.add(token);
			} else if (token.matches("^-?[0-9]+(|\\.[0-9]+)$")) {
				// Only an optional minus, digits and an optional fraction count as numbers, so
				// "-3" and "2.5" become Float, while ".5" or "1e3" fall through to variable names.
				this.tokens.add(Float.valueOf(token));
			} else {
				this.tokens.add(token);
				this.variableNames.add(token);
			}
		}

		// Fixed at construction from the names seen here, then passed to set by evaluateAs.
		constant = !variables.dependsOn(variableNames);
	}

	@Override
	public final float evaluate(Variables variables) {
		for (Object token : tokens) {
			// Operators are checked first, then variables. Any other token must be a Float, so a
			// name missing from variables fails the cast with ClassCastException.
			if (Calculator.operators.containsKey(token)) {
				stack.push(Calculator.operators.get(token)
						.apply(stack));
			} else if (variables.contains(token)) {
				stack.push(variables.get(token));
			} else {
				stack.push((Float) token);
			}
		}

		// The top value is the result, and clear drops any extras left behind. An empty token list
		// makes this pop throw EmptyStackException.
		float value = stack.pop();
		stack.clear();
		return value;
	}

	@Override
	public final float evaluateAs(String toVariable, Variables variables) {
		final float value = evaluate(variables);
		variables.set(toVariable, value, constant);
		return value;
	}

	@Override
	public final boolean isConstant() {
		return constant;
	}
}
