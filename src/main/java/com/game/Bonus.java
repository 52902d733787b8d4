/*
 * Fixed set of collectible items, iterated through all() and named by their lower-case constant
 * name.
 */
package com.game;

/**
 * The inventory items ("artifacts"). toString() is the lower-case name ("coin", "bottle", ...):
 * it names the region in gfx/gameplay.pack, the message key "artifact." + name and the key in
 * the save's "artifacts" object.
 */
public enum Bonus {
    COIN, DIAMOND, CRYSTAL, BOTTLE, BOOT;

    public static Bonus[] all() {
        return values();
    }

    @Override
    public String toString() {
        // Lower-casing keeps each item's key in step with its constant, so DIAMOND gives
        // "diamond".
        return name().toLowerCase();
    }
}
