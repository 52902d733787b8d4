/*
 * Runnable that handles a text scale once: a constant scale is set at once, and a varying one adds
 * a TextScaleApplier to the shared list so it is evaluated with the other runners.
 */
package com.game.data;

import com.fennetec.component.TextComponent;
import com.fennetec.Expression;
import com.fennetec.Variables;

import java.util.List;

final class TextScaleSetter implements Runnable {
	/**
	 * Package-private so TextScaleApplier can read these fields through its owner.
	 */
	final Expression scale;
	final TextComponent text;
	
	final String name;
	
	final Variables variables;
	private List commands;

	TextScaleSetter(EntityLoader loader, Expression scale, TextComponent text, String name, Variables variables, List list) {
		this.scale = scale;
		this.text = text;
		this.name = name;
		this.variables = variables;
		this.commands = list;
	}

	@Override
	public final void run() {
		if (scale.isConstant()) {
			text.setScale(scale.evaluateAs(name + ".scale", variables));
		} else {
			// The loader calls run before it iterates the runners, so the added applier runs in
			// that same pass.
			commands.add(new TextScaleApplier(this));
		}
	}
}
