/*
 * Runnable that evaluates one variable's expression and stores it under the variable's name; the
 * loader hands it to Variables.schedule together with the runner list.
 */
package com.game.data;

import com.fennetec.Expression;
import com.fennetec.Variables;

final class VariableSetter implements Runnable {
	private Expression value;
	private String name;
	private Variables variables;

	VariableSetter(EntityLoader loader, Expression value, String name, Variables variables) {
		this.value = value;
		this.name = name;
		this.variables = variables;
	}

	@Override
	public final void run() {
		value.evaluateAs(name, variables);
	}
}
