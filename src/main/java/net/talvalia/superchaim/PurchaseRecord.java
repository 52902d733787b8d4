/*
 * Holds the store details of one product offered for sale. BillingSetupListener builds it, and
 * other code reads it through PurchaseInfo, for example recordPurchase.
 */
package net.talvalia.superchaim;

import com.game.PurchaseInfo;

final class PurchaseRecord implements PurchaseInfo {

    private String productId;
    private String orderId;
    private String currencyCode;
    private int bonus;
    private int quantity;
    private long priceMicros;

    /**
     * The billing argument is not stored.
     */
    public PurchaseRecord(final BillingManager billing, String orderId, String productId,
                          String currencyCode, int bonus, int quantity, long priceMicros) {
        this.orderId = orderId;
        this.productId = productId;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
        this.bonus = bonus;
        this.quantity = quantity;
    }

    /**
     * Returns the value passed as orderId. recordPurchase uses it both to start the purchase flow
     * and to build the payload, so it has to be what the helper accepts as a SKU.
     */
    @Override
    public String getSku() {
        return orderId;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public int getBonus() {
        return bonus;
    }

    @Override
    public int getAmount() {
        return quantity;
    }

    /**
     * The price is in millionths of a currency unit; for example, 1990000 is 1.99.
     */
    @Override
    public long getPriceMicros() {
        return priceMicros;
    }
}
