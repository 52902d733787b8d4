package com.game.data;

import com.fennetec.component.TextComponent;
import com.fennetec.Expression;
import com.fennetec.Variables;

/**
 * LabelPhase centres the text on its position only while "center" evaluates above 0, so a missing
 * "center" (default 0) draws it from its position.
 */
final class TextCenterSetter implements Runnable {
	private TextComponent text;
	private Expression center;
	private String name;
	private Variables variables;

	TextCenterSetter(EntityLoader loader, TextComponent text, Expression center, String name, Variables variables) {
		this.text = text;
		this.center = center;
		this.name = name;
		this.variables = variables;
	}

	@Override
	public final void run() {
		text.setVisible(center.evaluateAs(name + ".center", variables) > 0);
	}
}
