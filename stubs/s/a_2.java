// Stand-in for Play Billing's BillingClientStateListener, obfuscated as s.a_2.
package s;

import com.android.billingclient.api.BillingResult;

public interface a_2 {
    void a(BillingResult billingResult);

    void b();
}
