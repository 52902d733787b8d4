/*
 * Runnable that evaluates its owner's scale expression again, stores "<name>.scale" and applies it
 * to the owner's text.
 */
package com.game.data;

final class TextScaleApplier implements Runnable {
	private TextScaleSetter owner;

	TextScaleApplier(TextScaleSetter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.text.setScale(owner.scale.evaluateAs(owner.name + ".scale", owner.variables));
	}
}
