/*
 * Holds one page of reviews to fetch. BVConversationsClient appends limit and offset as given, and
 * appends the name() of sort and order.
 */
package com.valdelio.bvandroidsdk;

/** Request for one page of a product's reviews. */
public final class ReviewsRequest {
    private final String productId;
    private final int limit;
    private final int offset;
    /**
     * Typed Enum<?> so one field can hold either a Sort or a RelevancySort; only the two addSort
     * overloads set it, and each pairs a key with its own kind of order.
     */
    private final Enum<?> sort;
    private final Enum<?> order;

    private ReviewsRequest(String productId, int limit, int offset, Enum<?> sort, Enum<?> order) {
        this.productId = productId;
        this.limit = limit;
        this.offset = offset;
        this.sort = sort;
        this.order = order;
    }

    public String getProductId() { return productId; }

    public int getLimit() { return limit; }

    public int getOffset() { return offset; }

    public Enum<?> getSort() { return sort; }

    public Enum<?> getOrder() { return order; }

    public static final class Builder {
        private final String productId;
        private final int limit;
        private final int offset;
        /**
         * Stays null until addSort, and then the client adds no sort or order parameter.
         */
        private Enum<?> sort;
        private Enum<?> order;

        /**
         * Limit and offset are not checked; limit 10 with offset 20 asks for the third page of
         * ten.
         */
        public Builder(String productId, int limit, int offset) {
            this.productId = productId;
            this.limit = limit;
            this.offset = offset;
        }

        /**
         * A later addSort replaces the earlier pair; addSort(Sort.Rating, SortOrder.DESC) gives
         * "&sort=Rating&order=DESC".
         */
        public Builder addSort(ReviewOptions.Sort sort, SortOrder order) {
            this.sort = sort;
            this.order = order;
            return this;
        }

        public Builder addSort(ReviewOptions.RelevancySort sort, RelevancySortOrder order) {
            this.sort = sort;
            this.order = order;
            return this;
        }

        public ReviewsRequest build() {
            return new ReviewsRequest(productId, limit, offset, sort, order);
        }
    }
}
