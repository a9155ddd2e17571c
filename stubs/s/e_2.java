// Stand-in for Play Billing's PurchasesResponseListener, obfuscated as s.e_2.
package s;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface e_2 {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
