// Stand-in for Play Billing's SkuDetails: a product id and its type.
package com.android.billingclient.api;

/**
 * Has no price or title, unlike Play Billing's SkuDetails.
 */
public class SkuDetails {
    final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }
}
