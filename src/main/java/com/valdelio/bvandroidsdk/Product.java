package com.valdelio.bvandroidsdk;

/** A reviewed product and its review statistics. */
public final class Product {
    private final String id;
    private final ReviewStatistics reviewStatistics;

    public Product(String id, ReviewStatistics reviewStatistics) {
        this.id = id;
        this.reviewStatistics = reviewStatistics;
    }

    public String getId() {
        return id;
    }

    public ReviewStatistics getReviewStatistics() {
        return reviewStatistics;
    }
}
