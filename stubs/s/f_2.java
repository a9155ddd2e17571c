// Stand-in for Play Billing's PurchasesUpdatedListener, obfuscated as s.f_2.
package s;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    void b(BillingResult billingResult, List<Purchase> purchases);
}
