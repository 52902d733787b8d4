package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated purchase s (Purchase): a() the product id,
 * b() the developer payload.
 */
public class s {

    private final String sku;

    private final String payload;

    public s(String sku, String payload) {
        this.sku = sku;
        this.payload = payload;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return payload;
    }
}
