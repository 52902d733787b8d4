package net.talvalia.superchaim;

import com.game.PurchaseInfo;

final class PurchaseRecord implements PurchaseInfo {

    private String productId;
    private String orderId;
    private String token;
    private int bonus;
    private int quantity;
    private long purchaseTime;

    public PurchaseRecord(final BillingManager billing, String orderId, String productId,
                          String token, int bonus, int quantity, long purchaseTime) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.token = token;
        this.bonus = bonus;
        this.quantity = quantity;
    }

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
        return token;
    }

    @Override
    public int getBonus() {
        return bonus;
    }

    @Override
    public int getAmount() {
        return quantity;
    }

    @Override
    public long getPriceMicros() {
        return purchaseTime;
    }
}
