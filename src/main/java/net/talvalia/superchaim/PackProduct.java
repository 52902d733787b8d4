/*
 * A pack that grants a fixed amount of one bonus type. The separate bonus value is only reported
 * through getBonus.
 */
package net.talvalia.superchaim;

import com.game.Bonus;
import com.game.data.PlayerData;

final class PackProduct implements Product {

    private Bonus packType;
    private int amount;
    private Integer bonus;

    PackProduct(final Bonus packType, final int amount, final Integer bonus) {
        this.packType = packType;
        this.amount = amount;
        this.bonus = bonus;
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    @Override
    public void grant(final PlayerData inventory) {
        inventory.addScore(this.packType, this.amount);
    }

    @Override
    public int getBonus() {
        // Unboxes the stored Integer, so a null bonus would throw here. Every pack in
        // PACK_PRODUCTS passes a number.
        return this.bonus;
    }
}
