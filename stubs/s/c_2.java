// Stand-in for Play Billing's ConsumeResponseListener, obfuscated as s.c_2.
package s;

import com.android.billingclient.api.BillingResult;

public interface c_2 {
    void a(BillingResult billingResult, String purchaseToken);
}
