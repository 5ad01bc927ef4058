package com.valdelio.bvandroidsdk;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in of the reviews conversations client: a small HTTP client of a reviews server whose base
 * address is the Java system property {@value #URL_PROPERTY} (unset: every prepared call reports a
 * {@link ConversationsException}, no reviews server configured). It asks
 * <ul>
 * <li>{@code GET {base}/products?id=ID&stats=Reviews} for {@code {"results":[product]}}, each
 * product with its id, displayName and reviewStatistics (averageOverallRating, totalReviewCount,
 * ratingDistribution), and</li>
 * <li>{@code GET {base}/reviews?productId=ID&limit=N&offset=N&sort=KEY&order=ORDER} for
 * {@code {"totalResults":N,"results":[review]}}, sort and order the names of the request's enums,
 * submission dates as {@code yyyy-MM-dd'T'HH:mm:ssXXX}.</li>
 * </ul>
 */
public final class BVConversationsClient {
    /** System property holding the reviews server's base address. */
    public static final String URL_PROPERTY = "bvsdk.conversations.url";

    private final BVSDK bvsdk;

    private BVConversationsClient(BVSDK bvsdk) {
        this.bvsdk = bvsdk;
    }

    public LoadCallDisplay<ProductDisplayPageResponse> prepareCall(ProductDisplayPageRequest request) {
        StringBuilder query = new StringBuilder("/products?id=").append(encode(request.getProductId()));
        for (PDPContentType type : request.getStatistics()) query.append("&stats=").append(type.name());
        return new LoadCallDisplay<>(System.getProperty(URL_PROPERTY), query.toString(), ProductDisplayPageResponse.class);
    }

    public LoadCallDisplay<ReviewResponse> prepareCall(ReviewsRequest request) {
        StringBuilder query = new StringBuilder("/reviews?productId=").append(encode(request.getProductId()))
                .append("&limit=").append(request.getLimit()).append("&offset=").append(request.getOffset());
        if (request.getSort() != null) query.append("&sort=").append(request.getSort().name());
        if (request.getOrder() != null) query.append("&order=").append(request.getOrder().name());
        return new LoadCallDisplay<>(System.getProperty(URL_PROPERTY), query.toString(), ReviewResponse.class);
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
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
