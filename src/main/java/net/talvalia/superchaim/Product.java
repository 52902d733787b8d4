/*
 * A purchasable pack: what grant adds to the player data, plus its amount and bonus value.
 */
package net.talvalia.superchaim;

import com.game.data.PlayerData;

interface Product {

    void grant(PlayerData inventory);

    int getAmount();

    int getBonus();
}
