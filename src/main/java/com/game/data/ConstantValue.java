/*
 * Expression with one fixed float, which the loader uses for keys missing from the JSON.
 */
package com.game.data;

import com.fennetec.Expression;
import com.fennetec.Variables;

final class ConstantValue implements Expression {
	private float value;

	ConstantValue(EntityLoader loader, float value) {
		this.value = value;
	}

	@Override
	public final float evaluate(Variables variables) {
		return this.value;
	}
	
	@Override
	public final float evaluateAs(String name, Variables variables) {
		// Stores the value under name before returning it, so a missing key still defines its
		// variable.
		variables.set(name, this.value, true);
		return this.value;
	}

	@Override
	public final boolean isConstant() {
		return true;
	}
}
