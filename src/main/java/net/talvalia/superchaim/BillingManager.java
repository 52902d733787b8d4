/*
 * Runs in-app purchases for the game: it maps store product IDs to pack contents, starts the
 * billing helper, registers a receiver for purchase updates, limits how often inventory is
 * queried, launches purchase flows and checks purchase payloads. Its package-visible fields are
 * state shared with the listener classes. startSetup leads to BillingInitListener, which sets
 * setupDone and calls registerReceiver and scheduleQuery. scheduleQuery posts
 * InventoryRefreshTask, and its results reach BillingSetupListener, which clears setupInProgress.
 * Every listener checks helper for null before acting.
 */
package net.talvalia.superchaim;

import android.content.IntentFilter;

import com.game.Bonus;
import com.game.PurchaseInfo;
import com.game.data.PlayerData;
import com.badlogic.gdx.Gdx;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BillingManager implements com.a.a.a.a.b {

    /**
     * The Constant PACK_PRODUCTS.
     */
    final static HashMap PACK_PRODUCTS = new HashMap();

    static {
        // Each entry maps a product ID to a bonus type, the amount granted and a bonus value.
        // Granting uses only the amount; the bonus value is only passed on to PurchaseRecord
        // through Product.getBonus.
        PACK_PRODUCTS.put("small_boot_pack",
                createProduct(Bonus.BOOT, 10, 0));
        PACK_PRODUCTS.put("small_bottle_pack",
                createProduct(Bonus.BOTTLE, 14, 0));
        PACK_PRODUCTS.put("small_crystal_pack",
                createProduct(Bonus.CRYSTAL, 70, 0));

        PACK_PRODUCTS.put("medium_boot_pack",
                createProduct(Bonus.BOOT, 30, 20));
        PACK_PRODUCTS.put("medium_bottle_pack",
                createProduct(Bonus.BOTTLE, 42, 20));
        PACK_PRODUCTS.put("medium_crystal_pack",
                createProduct(Bonus.CRYSTAL, 210, 20));

        PACK_PRODUCTS.put("large_boot_pack", createProduct(Bonus.BOOT, 65, 30));
        PACK_PRODUCTS.put("large_bottle_pack", createProduct(Bonus.BOTTLE,
                91, 30));
        PACK_PRODUCTS.put("large_crystal_pack", createProduct(Bonus.CRYSTAL,
                455, 30));

        PACK_PRODUCTS.put("extra_boot_pack",
                createProduct(Bonus.BOOT, 140, 40));
        PACK_PRODUCTS.put("extra_bottle_pack", createProduct(Bonus.BOTTLE, 196,
                40));
        PACK_PRODUCTS.put("extra_crystal_pack", createProduct(Bonus.CRYSTAL,
                980, 40));

        PACK_PRODUCTS.put("ultra_boot_pack", createProduct(Bonus.BOOT, 225, 50));
        PACK_PRODUCTS.put("ultra_bottle_pack", createProduct(Bonus.BOTTLE,
                315, 50));
        PACK_PRODUCTS.put("ultra_crystal_pack", createProduct(Bonus.CRYSTAL,
                1680, 50));

        PACK_PRODUCTS.put("mega_boot_pack", createProduct(Bonus.BOOT, 320, 60));
        PACK_PRODUCTS.put("mega_bottle_pack", createProduct(Bonus.BOTTLE, 448,
                60));
        PACK_PRODUCTS.put("mega_crystal_pack", createProduct(Bonus.CRYSTAL,
                2240, 60));
    }

    /**
     * The Constant PRODUCT_IDS.
     */
    final static List PRODUCT_IDS = new ArrayList(PACK_PRODUCTS.keySet());

    /**
     * The activity.
     */
    final AndroidLauncher activity;

    /**
     * The billing helper.
     */
    protected com.a.a.a.a.d helper;

    /**
     * The purchase receiver.
     */
    com.a.a.a.a.a_2 purchaseReceiver;

    /**
     * The purchase listener.
     */
    com.a.a.a.a.l purchaseListener;

    /**
     * The listener for consuming several purchases.
     */
    com.a.a.a.a.m queryListener;

    /**
     * The setup listener.
     */
    com.a.a.a.a.p setupListener;

    /**
     * The purchase flow listener.
     */
    private com.a.a.a.a.n restoreListener;

    /**
     * The products offered for sale.
     */
    final List purchases = new ArrayList();

    /**
     * Whether an inventory query is in progress.
     */
    boolean setupInProgress = false;

    /**
     * The setup done.
     */
    boolean setupDone = false;

    /**
     * Time of the last inventory query, in nanoseconds.
     */
    private long lastQueryNanos = 0;

    /**
     * Flag indicating whether the receiver has already been registered or not.
     */
    private boolean receiverRegistered = false;

    /**
     * One listener of each kind is built up front, and every later helper call reuses these
     * instances. The helper is created here but not started, so startSetup must run before any
     * query or purchase.
     */
    public BillingManager(final AndroidLauncher activity,
                          final PlayerData inventory) {
        this.activity = activity;
        this.purchaseListener = new PurchaseConsumeListener(this, inventory);
        this.queryListener = new InventoryQueryListener(this, inventory);
        this.setupListener = new BillingSetupListener(this, activity);
        this.restoreListener = new RestoreListener(this);
        this.helper = new com.a.a.a.a.d(
                this.activity,
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjVp6ZnhbAWiVCi3JY4MDCZEsdAUlxxtMlTYOfgHnyB1iWzpH0/UaKPTvUJ84WyZrnmYEQ1qo4lMpXzt8E0zjNbCdU4KQC06YwFc7XOCdppg4RtW6g/B+7pUrFhM1RKHmLzs1WJ8HMomQ04A3MHLwQJu9vVJT0mqofbGi1VHI+VGLpccCJlISvxNTz1JbAwdPSZ5BxLX1DhMBhq+ze7I0xK7DNG+VBqQex4GQelapZDWmVuPnisoKp8AoloFmb7oC9CtdbJwF/NZSHA0sIieMreic7m8mNBqAm4lsRvu6spOnKUIMI+jA2dWJo8QxO6B8x99Kl5/f73aTTxCc3IKUYwIDAQAB");
    }

    /**
     * Builds the payload attached to a purchase and expected back on verification: the MD5 of sku
     * + "_" + accountId, written as 32 lowercase hex digits. The %032x format left-pads with
     * zeros, so a digest with leading zero bits still gives 32 characters. If MD5 is unavailable
     * the plain sku is returned, and since verifyPurchase calls this same method, both sides still
     * agree.
     */
    private static String hashPayload(final String sku, final String accountId) {
        String result = sku;
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update((sku + "_" + accountId).getBytes());
            result = String.format("%032x", new BigInteger(1, md.digest()));
        } catch (final NoSuchAlgorithmException e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
        return result;
    }

    /**
     * Creates the product.
     *
     * @param bonus      the bonus
     * @param amt        the amt
     * @param bonusValue the bonus value
     * @return the product
     */
    private static Product createProduct(final Bonus bonus, final int amt,
                                         final Integer bonusValue) {
        return new PackProduct(bonus, amt, bonusValue);
    }

    /**
     * Queries the inventory.
     */
    @Override
    public synchronized void a() {
        // Passes setupListener to the helper. If the helper throws k, the request is logged and
        // dropped, not retried.
        try {
            this.helper.a(this.setupListener);
        } catch (final com.a.a.a.a.k e) {
            Gdx.app.log("acmegames",
                    "Error querying inventory. Another async operation in progress.");
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    /**
     * Starts the purchase flow for desc's SKU with a payload tied to the current player, or to
     * "anonymous" when there is no activity, then logs an analytics purchase event. result records
     * only whether the flow started without an exception, not whether the user paid.
     */
    public void recordPurchase(final PurchaseInfo desc) {
        boolean result = false;
        try {
            final String onceToken = hashPayload(desc.getSku(),
                    this.activity == null ? "anonymous" : this.activity
                            .getPlayerId());
            this.helper.a(this.activity, desc.getSku(), 10001,
                    this.restoreListener, onceToken);
            result = true;
        } catch (final Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
        // The price is converted from micros: for example, 990000 micros divided by 1000000 gives
        // 0.99. The event is logged even when starting the flow failed, with success set to false.
        com.crashlytics.android.answers.Answers.getInstance().logPurchase(
                new PurchaseEvent().a(desc.getSku())
                        .putCurrency(Currency.getInstance(desc.getCurrencyCode()))
                        .putItemPrice(BigDecimal.valueOf(desc.getPriceMicros())
                                .divide(BigDecimal.valueOf(1000000L)))
                        .putSuccess(result));
    }

    /**
     * Accepts a purchase in three cases: the player ID is "anonymous", the payload equals the hash
     * of the purchase's product ID and the current player ID, or the payload is empty. A null
     * activity or a null payload gives false. inventory.a() must be the same SKU string that
     * recordPurchase hashed, or the two tokens differ.
     */
    final boolean verifyPurchase(final com.a.a.a.a.s inventory) {
        boolean result = false;
        if (this.activity != null) {
            if ("anonymous".equals(this.activity.getPlayerId())) {
                result = true;
            } else {
                final String onceToken = inventory.b();
                final String expectedToken = hashPayload(inventory.a(),
                        this.activity.getPlayerId());

                if (onceToken != null
                        && (onceToken.equals(expectedToken) || onceToken.isEmpty())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Starts the helper asynchronously. BillingInitListener receives the outcome and finishes
     * setup.
     */
    public void startSetup() {
        this.helper.a(new BillingInitListener(this));
    }

    /**
     * Register receiver.
     */
    public synchronized void registerReceiver() {
        // The flag makes repeated calls register purchaseReceiver only once, until
        // unregisterReceiver clears it.
        if (!this.receiverRegistered) {
            final IntentFilter purchaseFilter = new IntentFilter(
                    "com.android.vending.billing.PURCHASES_UPDATED");
            this.activity.registerReceiver(this.purchaseReceiver, purchaseFilter);
            this.receiverRegistered = true;
        }
    }

    /**
     * Unregister receiver.
     */
    public void unregisterReceiver() {
        // The finally block clears the flag even when Android rejects the unregister with
        // IllegalArgumentException, so a later registerReceiver call registers again.
        if (this.receiverRegistered) {
            try {
                this.activity.unregisterReceiver(this.purchaseReceiver);
            } catch (final IllegalArgumentException e) {
                return;
            } finally {
                this.receiverRegistered = false;
            }
        }

    }

    /**
     * Queries the inventory, at most once every 5 seconds.
     */
    public void scheduleQuery() {
        // Runs only after setup has finished and while no query is outstanding. setupInProgress is
        // set here and cleared by BillingSetupListener when the results arrive.
        if (this.helper != null && !this.setupInProgress && this.setupDone) {
            // limit the query loop to a 5 second delay
            if (TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.lastQueryNanos) >= 5) {
                this.lastQueryNanos = System.nanoTime();
                this.setupInProgress = true;
                // The helper call itself runs on the UI thread, inside InventoryRefreshTask.
                this.activity.runOnUiThread(new InventoryRefreshTask(this));
            }
        }
    }

    /**
     * Dispose.
     */
    public void dispose() {
        if (this.helper != null) {
            // dispose the helper
            try {
                // A failure while disposing the helper is only logged, and the helper reference
                // stays set.
                this.helper.a();
            } catch (final com.a.a.a.a.k e) {
                com.crashlytics.android.Crashlytics.logException(e);
            }
        }
    }
}
