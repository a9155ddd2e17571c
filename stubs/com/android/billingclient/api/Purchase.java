// Stand-in for Play Billing's Purchase: one product, its type, state and purchase token.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no order id, JSON, signature or acknowledgement flag, unlike Play Billing's Purchase.
 */
public class Purchase {
    private final String sku;
    final String type;
    private final int purchaseState;
    private final String purchaseToken;

    Purchase(String sku, String type, int purchaseState, String purchaseToken) {
        this.sku = sku;
        this.type = type;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    // getSkus
    public List<String> b() {
        List<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    // getPurchaseState
    public int c() {
        return purchaseState;
    }

    // getPurchaseToken
    public String d() {
        return purchaseToken;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
