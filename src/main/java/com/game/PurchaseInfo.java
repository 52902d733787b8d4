/*
 * Read-only view of one sale product: its identifiers, price, currency, and its bonus and amount
 * values.
 */
package com.game;

/**
 * A product offered for sale in the bank.
 */
public interface PurchaseInfo {

    String getSku();

    String getProductId();

    String getCurrencyCode();

    int getBonus();

    int getAmount();

    long getPriceMicros();
}
