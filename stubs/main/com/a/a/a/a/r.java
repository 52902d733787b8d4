package com.a.a.a.a;

import java.util.List;

/**
 * Stand-in for the in-app billing helper's obfuscated inventory r (Inventory): the store's owned
 * purchases, and details for the product ids asked.
 */
public class r {

    private final List details;

    r(List details) {
        this.details = details;
    }

    public boolean c(String sku) {
        return d.OWNED.containsKey(sku);
    }

    public s b(String sku) {
        return c(sku) ? new s(sku, d.OWNED.get(sku)) : null;
    }

    public boolean d(String sku) {
        return details != null && details.contains(sku);
    }

    public t a(String sku) {
        return d(sku) ? new t(sku) : null;
    }
}
