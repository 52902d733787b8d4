package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

/**
 * Stand-in for Answers' PurchaseEvent: a(item id), currency, price, success.
 */
public class PurchaseEvent extends HashMap<String, Object> {

    public PurchaseEvent a(String itemId) {
        put("purchase", itemId);
        return this;
    }

    public PurchaseEvent putCurrency(Currency currency) {
        put("currency", currency);
        return this;
    }

    public PurchaseEvent putItemPrice(BigDecimal price) {
        // Kept as given; Answers stores the price converted to micros.
        put("price", price);
        return this;
    }

    public PurchaseEvent putSuccess(boolean success) {
        put("success", success);
        return this;
    }
}
