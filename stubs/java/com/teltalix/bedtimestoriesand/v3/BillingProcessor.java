/*
 * Stand-in for Google Play's billing service, which cannot be had here. It initialises, lists no
 * product details, and answers every purchase unpaid through onBillingError. It owns nothing
 * unless a test's own call to setOwnedProducts says so.
 */
package com.teltalix.bedtimestoriesand.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static List<String> ownedProducts = new ArrayList<>();

    private final IBillingHandler handler;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Activity context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    /** For tests only: the products that the store says are owned. */
    public static void setOwnedProducts(String... productIds) {
        ownedProducts = new ArrayList<>(Arrays.asList(productIds));
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        return null;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(ownedProducts);
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    public boolean purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
