package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated product details t (SkuDetails): a() and b()
 * the product id, c() the price in micros, d() the currency code.
 */
public class t {

    private final String sku;

    public t(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return sku;
    }

    public long c() {
        return 990000L;
    }

    public String d() {
        return "USD";
    }
}
