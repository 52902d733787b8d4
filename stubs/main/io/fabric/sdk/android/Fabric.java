package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's entry Fabric: with() starts nothing.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
