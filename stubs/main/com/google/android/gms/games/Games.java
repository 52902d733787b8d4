package com.google.android.gms.games;

/**
 * Stand-in for Play Games' Games entry: the real-named b_2.
 */
public class Games extends b_2 {
}
