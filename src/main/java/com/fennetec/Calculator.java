/*
 * Turns an infix formula string into a ParsedExpression. parse splits the text into numbers,
 * names, operators and brackets, toPostfix reorders those tokens into postfix with the
 * shunting-yard method, and ParsedExpression evaluates the result. The static operators map is
 * filled once by the static block. parse, toPostfix and ParsedExpression all read that one table
 * to tell operators from operands. The static random is read by RandomOp.
 */
package com.fennetec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

public final class Calculator {
	/**
	 * Keyed by the exact token text, and a later put with the same key replaces the earlier entry.
	 */
	static final Map<String, Operator> operators = new HashMap<String, Operator>();
	static Random random = new Random();

	static {
		operators.put("+", new Add());
		operators.put("-", new Subtract());
		operators.put("*", new Multiply());
		operators.put("/", new Divide());
		operators.put("%", new Modulo());
		operators.put("min", new Min());
		operators.put("max", new Max());
		operators.put("sin", new Sin());
		operators.put("cos", new Cos());
		operators.put("triangle", new Triangle());
		operators.put("saw", new Saw());
		operators.put("elasticOut", new ElasticOut());
		operators.put("sin", new SinWave());
		operators.put("test", new Conditional());
		operators.put("random", new RandomOp());
		// Comma pops only the value it then pushes back, so "min(a,b)" becomes a b , min and
		// leaves both arguments on the stack for min.
		operators.put(",", new Comma());
	}

	/**
	 * Shunting-yard: getPrecedence ranks the operators (higher binds tighter) and getKind breaks
	 * ties. For example, "1+2*3" gives 1 2 3 * +.
	 */
	private static List<String> toPostfix(List<String> tokens) {
		final List<String> output = new ArrayList<String>();
		final Stack<String> stack = new Stack<String>();

		for (String token : tokens) {
			if (isOperator(token)) {
				// Pops stacked operators while the comparison below allows it, and stops at a "("
				// or any other non-operator.
				while (!stack.empty()) {
					if (isOperator(stack.peek())) {
						final String peek = stack.peek();

						if (isOperator(token) && isOperator(peek)) {
							// i is incoming minus stacked precedence. For "+" arriving over "*", i
							// is 1 - 2 = -1, so "*" is popped first. A left-associative operator
							// also pops an equal one, so "1-2-3" gives 1 2 - 3 -.
							final int i = operators.get(token).getPrecedence()
									- operators.get(peek).getPrecedence();
							boolean p = false;
							// A kind other than LEFT or RIGHT leaves p false, so the incoming
							// operator is pushed on top.
							switch (operators.get(token).getKind()) {
							case Assoc.LEFT:
								p = i <= 0;
								break;

							case Assoc.RIGHT:
								p = i < 0;
								break;
							}

							if (p) {
								output.add(stack.pop());
								continue;
							} else
								break;
						} else
							throw new IllegalArgumentException(
									"Invalied operators: " + token + " "
											+ peek);
					} else break;
				}

				stack.push(token);
			} else if (token.equals("(")) {
				// The "(" stays on the stack as a barrier that the operator loop never pops past.
				stack.push(token);
			} else if (token.equals(")")) {
				// Flushes everything pushed since the matching "(". With no "(" at all, the stack
				// empties and the pop below throws EmptyStackException.
				while (!stack.empty() && !stack.peek().equals("(")) {
					output.add(stack.pop());
				}

				stack.pop();
			} else {
				// Numbers and names go straight to the output in their original order.
				output.add(token);
			}
		}

		// Operators still pending are emitted top first, so the last pushed is applied first.
		while (!stack.empty())
			output.add(stack.pop());

		return output;
	}

	static boolean isOperator(String token) {
		return operators.containsKey(token);
	}

	/**
	 * Unlike isOperator, this also accepts brackets; parse uses it to decide whether a character
	 * or gathered text ends a token.
	 */
	private static boolean isToken(String token) {
		return operators.containsKey(token) || "(".equals(token)
				|| ")".equals(token);
	}

	public final Expression parse(String expression, Variables variables) {
		final LinkedList<String> tokens = new LinkedList<String>();
		final int n = expression.length();

		int i = 0;
		String currentToken = "";

		// Reads one character at a time. currentToken gathers a number or name until a bracket or
		// single-character operator ends it.
		while (i < n) {
			final String str = String.valueOf(expression.charAt(i));

			// Whitespace is skipped without ending currentToken, so "1 2" gathers into "12".
			if (" ".equals(str) || "\t".equals(str)) {
				i++;
				continue;
			}

			// A "-" at the start, or after an operator or "(", is the sign of the number that
			// follows.
			if (!isToken(str) || "-".equals(str) && "".equals(currentToken)
					&& (tokens.size() == 0 || isToken(tokens.getLast()) && !")".equals(tokens.getLast()))) {
				// A leading "-" is gathered but never emitted alone (see below), so "-3" becomes
				// the one token "-3".
				currentToken += str;

				// A name is emitted once the gathered characters match an operator and the next
				// character does not carry the name on, so "min(" is an operator and "minX" a name.
				if (isToken(currentToken) && !"-".equals(currentToken)
						&& (i + 1 == n || !Character.isLetterOrDigit(expression.charAt(i + 1)))) {
					tokens.add(currentToken);
					currentToken = "";
				}
			} else {
				// The pending number or name is emitted before the bracket or operator, keeping
				// the order "2", "*" for "2*".
				if (!"".equals(currentToken)) {
					tokens.add(currentToken);
					currentToken = "";
				}

				tokens.add(String.valueOf(str));
			}

			i++;
		}

		// Flushes a number or name that runs to the end of the text.
		if (!"".equals(currentToken)) {
			tokens.add(currentToken);
		}

		return new ParsedExpression(this, toPostfix(tokens), variables);
	}
}
