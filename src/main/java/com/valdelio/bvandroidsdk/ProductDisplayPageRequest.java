/*
 * Holds one product page request: a product id and the ordered content types whose statistics to
 * include. BVConversationsClient turns each list entry into one stats= parameter.
 */
package com.valdelio.bvandroidsdk;

import java.util.ArrayList;
import java.util.List;

/** Request for one product's page data, optionally with content statistics. */
public final class ProductDisplayPageRequest {
    private final String productId;
    private final List<PDPContentType> statistics;

    private ProductDisplayPageRequest(String productId, List<PDPContentType> statistics) {
        this.productId = productId;
        this.statistics = statistics;
    }

    public String getProductId() {
        return productId;
    }

    public List<PDPContentType> getStatistics() {
        return statistics;
    }

    public static final class Builder {
        private final String productId;
        /**
         * Duplicates are kept: adding Reviews twice yields "&stats=Reviews&stats=Reviews".
         */
        private final List<PDPContentType> statistics = new ArrayList<>();

        public Builder(String productId) {
            this.productId = productId;
        }

        public Builder addIncludeStatistics(PDPContentType type) {
            statistics.add(type);
            return this;
        }

        public ProductDisplayPageRequest build() {
            // Copies the list, so later addIncludeStatistics calls on the same builder leave
            // requests that were already built unchanged.
            return new ProductDisplayPageRequest(productId, new ArrayList<>(statistics));
        }
    }
}
