// Stand-in for Play Billing's ConsumeParams, obfuscated as s.b_2: the token of the purchase to consume.
package s;

public class b_2 {
    private final String purchaseToken;

    private b_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    // newBuilder
    public static Builder b() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {
        private String purchaseToken;

        // setPurchaseToken
        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        // build
        public b_2 a() {
            // A null token builds here, while Play Billing's build throws
            // IllegalArgumentException.
            return new b_2(purchaseToken);
        }
    }
}
