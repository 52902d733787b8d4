package com.game.gameplay;

import com.game.PurchaseInfo;
import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click effect that asks the platform to purchase the stored item. Its arguments are ignored.
 */
final class ScreenAction implements Effect {
	
	private PurchaseScreen owner;
	private PurchaseInfo purchase;
	
	ScreenAction (PurchaseScreen owner, PurchaseInfo purchase) {
		this.owner = owner;
		this.purchase = purchase;
	}
	
	@Override
	public final void apply(float dur, Entity e) {
		owner.game.platform.purchase(purchase);
	}
}
