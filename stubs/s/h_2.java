// Stand-in for Play Billing's SkuDetailsResponseListener, obfuscated as s.h_2.
package s;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface h_2 {
    void a(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
