/*
 * Runnable that evaluates one constant's expression again and stores the result under the
 * constant's name in the shared Variables.
 */
package com.game.data;

import com.fennetec.Expression;
import com.fennetec.Variables;

final class ConstantSetter implements Runnable {
	private Expression value;
	private String name;
	private Variables variables;

	ConstantSetter(EntityLoader loader, Expression value, String name, Variables variables) {
		this.value = value;
		this.name = name;
		this.variables = variables;
	}

	@Override
	public final void run() {
		value.evaluateAs(name, variables);
	}
}
