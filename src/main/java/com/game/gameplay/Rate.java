package com.game.gameplay;

/**
 * Simple rate, there is two numbers, one describes how many units of the first item one trade costs, second one tells how many units of the second item one gets when applying this trade
 */
final class Rate {
    /**
     * Cost of this trade
     */
    float cost;
    /**
     * Gain of this trae
     */
    float gain;
    /**
     * Creates rate with given cost and gain parameters
     * @param cost Cost of this trade
     * @param gain Gain of this trade
     */
    public Rate(final float cost, final float gain) {
        // Stored as floats, but every use casts cost or gain times amount to int, so a fractional
        // product loses its fraction.
        this.cost = cost;
        this.gain = gain;
    }
}
