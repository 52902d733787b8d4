/*
 * Click effect for a BankScreen entry: each click hands its PurchaseInfo to the platform's
 * recordPurchase, and this class does nothing else with it.
 */
package com.game.gameplay;

import com.game.PurchaseInfo;
import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class ScreenAction implements Effect {
	
	private BankScreen owner;
	private PurchaseInfo purchase;
	
	ScreenAction (BankScreen owner, PurchaseInfo purchase) {
		this.owner = owner;
		this.purchase = purchase;
	}
	
	@Override
	public final void update(float dur, Entity e) {
		owner.game.platform.recordPurchase(purchase);
	}
}
