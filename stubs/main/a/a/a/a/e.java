package a.a.a.a;

import android.content.Context;

/**
 * Stand-in for Fabric's obfuscated entry a.a.a.a.e (Fabric): starts nothing.
 */
public class e {

    public static void a(Context context, Object... kits) {
    }
}
