package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper d (IabHelper), answering "unpaid": setup succeeds, the
 * inventory query gives details (price, currency) for the product ids asked and owns nothing, and a
 * purchase ends as not bought. Only a test's own call may make the store own a product (OWNED, id
 * to developer payload) or sell one (SELLS: its purchase flow ends bought, and it is owned until
 * consumed).
 */
public class d {

    public static final Map<String, String> OWNED = new HashMap<>();

    public static final Set<String> SELLS = new HashSet<>();

    public d(Context context, String base64PublicKey) {
    }

    /** Starts setup. */
    public void a(o listener) {
        listener.a(new q(0, "Setup successful."));
    }

    /** Queries the inventory without product details. */
    public void a(p listener) throws k {
        listener.a(new q(0, "Inventory refresh successful."), new r(null));
    }

    /** Queries the inventory with details for the product ids asked. */
    public void a(boolean details, List skus, List subSkus, p listener) throws k {
        listener.a(new q(0, "Inventory refresh successful."), new r(details ? skus : null));
    }

    /** Launches the purchase flow. */
    public void a(Activity activity, String sku, int requestCode, n listener, String payload) {
        if (SELLS.contains(sku)) {
            OWNED.put(sku, payload);
            listener.a(new q(0, "Success"), new s(sku, payload));
        } else {
            listener.a(new q(-1005, "User canceled."), null);
        }
    }

    /** Consumes several purchases. */
    public void a(List purchases, m listener) throws k {
        List results = new ArrayList();
        for (Object purchase : purchases) {
            results.add(consume((s) purchase));
        }
        listener.a(purchases, results);
    }

    /** Consumes one purchase. */
    public void a(s purchase, l listener) {
        listener.a(purchase, consume(purchase));
    }

    /** Disposes. */
    public void a() throws k {
    }

    private q consume(s purchase) {
        OWNED.remove(purchase.a());
        return new q(0, "Successful consume of sku " + purchase.a());
    }
}
