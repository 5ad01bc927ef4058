package com.valdelio.bvandroidsdk;

import java.util.List;

/** One page of reviews and the product's total review count. */
public final class ReviewResponse {
    private final Integer totalResults;
    private final List<Review> results;

    public ReviewResponse(Integer totalResults, List<Review> results) {
        this.totalResults = totalResults;
        this.results = results;
    }

    public Integer getTotalResults() { return totalResults; }

    public List<Review> getResults() { return results; }
}
