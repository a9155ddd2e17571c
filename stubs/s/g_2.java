// Stand-in for Play Billing's QueryPurchasesParams, obfuscated as s.g_2: the product type to query.
package s;

public class g_2 {
    private final String productType;

    private g_2(String productType) {
        this.productType = productType;
    }

    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public String getProductType() {
        return productType;
    }

    public static class Builder {
        private String productType;

        // setProductType
        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        // build
        public g_2 a() {
            // A null product type builds here, while Play Billing's build throws
            // IllegalArgumentException.
            return new g_2(productType);
        }
    }
}
