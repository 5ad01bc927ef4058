package com.valdelio.bvandroidsdk;

/**
 * Stand-in of the reviews conversations client. No reviews service is reachable from this build,
 * so every prepared call reports a {@link ConversationsException} to its callback.
 */
public final class BVConversationsClient {
    private final BVSDK bvsdk;

    private BVConversationsClient(BVSDK bvsdk) {
        this.bvsdk = bvsdk;
    }

    public LoadCallDisplay<ProductDisplayPageResponse> prepareCall(ProductDisplayPageRequest request) {
        return new LoadCallDisplay<>("product " + request.getProductId());
    }

    public LoadCallDisplay<ReviewResponse> prepareCall(ReviewsRequest request) {
        return new LoadCallDisplay<>("reviews of product " + request.getProductId());
    }

    public static final class Builder {
        private final BVSDK bvsdk;

        public Builder(BVSDK bvsdk) {
            this.bvsdk = bvsdk;
        }

        public BVConversationsClient build() {
            return new BVConversationsClient(bvsdk);
        }
    }
}
