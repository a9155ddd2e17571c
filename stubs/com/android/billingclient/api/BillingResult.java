// Stand-in for Play Billing's BillingResult: a response code.
package com.android.billingclient.api;

/**
 * Has no debug message, unlike Play Billing's BillingResult.
 */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    // getResponseCode
    public int b() {
        return responseCode;
    }
}
