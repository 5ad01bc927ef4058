package com.valdelio.bvandroidsdk;

/** A reviewed product and its review statistics. */
public final class Product {
    private final String id;
    private final String displayName;
    private final ReviewStatistics reviewStatistics;

    public Product(String id, ReviewStatistics reviewStatistics) {
        this(id, null, reviewStatistics);
    }

    public Product(String id, String displayName, ReviewStatistics reviewStatistics) {
        this.id = id;
        this.displayName = displayName;
        this.reviewStatistics = reviewStatistics;
    }

    public String getId() {
        return id;
    }

    /** The product's name as the reviews service shows it; null when the answer carries none. */
    public String getDisplayName() {
        return displayName;
    }

    public ReviewStatistics getReviewStatistics() {
        return reviewStatistics;
    }
}
