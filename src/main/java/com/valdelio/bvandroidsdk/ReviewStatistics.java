/*
 * Holds a product's statistics block as Gson decodes it from the reviewStatistics key. Any of the
 * three values stays null when the answer leaves it out.
 */
package com.valdelio.bvandroidsdk;

/** Average rating, review count and rating distribution of a product. */
public final class ReviewStatistics {
    /**
     * A Float, so the average keeps its fraction; null must be checked before unboxing.
     */
    private final Float averageOverallRating;
    private final Integer totalReviewCount;
    private final RatingDistribution ratingDistribution;

    public ReviewStatistics(Float averageOverallRating, Integer totalReviewCount, RatingDistribution ratingDistribution) {
        this.averageOverallRating = averageOverallRating;
        this.totalReviewCount = totalReviewCount;
        this.ratingDistribution = ratingDistribution;
    }

    public Float getAverageOverallRating() {
        return averageOverallRating;
    }

    public Integer getTotalReviewCount() {
        return totalReviewCount;
    }

    public RatingDistribution getRatingDistribution() {
        return ratingDistribution;
    }
}
