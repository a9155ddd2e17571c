// Stand-in for Play Billing's BillingClient. Purchases answer USER_CANCELED (unpaid) unless a test sets
// another outcome; a paid purchase stays owned until it is consumed. The owned purchases are process-wide.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import s.a_2;
import s.b_2;
import s.c_2;
import s.e_2;
import s.f_2;
import s.g_2;
import s.h_2;

public class BillingClient {
    private static final List<Purchase> owned = new ArrayList<>();
    private static int purchaseOutcome = BillingResponseCode.USER_CANCELED;
    private static int lastToken = 0;

    private final f_2 listener;
    private boolean ready = false;

    private BillingClient(f_2 listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK at once, on the calling thread, and never disconnects; Play Billing binds to the
     * store and answers later.
     */
    public void startConnection(a_2 stateListener) {
        ready = true;
        stateListener.a(new BillingResult(BillingResponseCode.OK));
    }

    // isReady
    public boolean b() {
        return ready;
    }

    /**
     * Answers before returning and makes details for every requested id, whether or not it exists,
     * where Play Billing asks the store.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, h_2 responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        if (!ready) {
            responseListener.a(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), details);
            return;
        }
        for (String sku : params.skus)
            details.add(new SkuDetails(sku, params.type));
        responseListener.a(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * Shows no purchase screen: the outcome reaches the update listener before this returns, where
     * Play Billing calls the listener after the user finishes.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails details = params.skuDetails;
        List<Purchase> bought = null;
        int code;
        synchronized (owned) {
            if (find(details.sku) != null) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
            } else {
                code = purchaseOutcome;
                if (code == BillingResponseCode.OK) {
                    Purchase purchase = new Purchase(details.sku, details.type, Purchase.PurchaseState.PURCHASED, "token-" + (++lastToken));
                    owned.add(purchase);
                    bought = new ArrayList<>();
                    bought.add(purchase);
                }
            }
        }
        BillingResult result = new BillingResult(code);
        listener.b(result, bought);
        return result;
    }

    public void consumeAsync(b_2 params, c_2 consumeListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (owned) {
            for (Purchase purchase : owned)
                if (purchase.d().equals(params.getPurchaseToken())) {
                    owned.remove(purchase);
                    code = BillingResponseCode.OK;
                    break;
                }
        }
        consumeListener.a(new BillingResult(code), params.getPurchaseToken());
    }

    public void queryPurchasesAsync(g_2 params, e_2 purchasesListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned)
                if (purchase.type.equals(params.getProductType()))
                    purchases.add(purchase);
        }
        purchasesListener.a(new BillingResult(BillingResponseCode.OK), purchases);
    }

    private static Purchase find(String sku) {
        for (Purchase purchase : owned)
            if (purchase.b().contains(sku))
                return purchase;
        return null;
    }

    // hook: the response of the next purchase flows (OK buys)
    public static void setPurchaseOutcome(int responseCode) {
        purchaseOutcome = responseCode;
    }

    // hook: the purchases bought and not yet consumed
    public static List<Purchase> ownedPurchases() {
        synchronized (owned) {
            return new ArrayList<>(owned);
        }
    }

    public static class Builder {
        private f_2 listener;

        public Builder setListener(f_2 listener) {
            this.listener = listener;
            return this;
        }

        // enablePendingPurchases
        public Builder b() {
            return this;
        }

        // build
        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }
}
