/*
 * Holds per-star review counts, one Integer for each rating from one to five. The counts are boxed
 * so a count missing from the JSON stays null instead of reading as zero.
 */
package com.valdelio.bvandroidsdk;

/** How many reviews gave each star rating. */
public final class RatingDistribution {
    private final Integer oneStarCount;
    private final Integer twoStarCount;
    private final Integer threeStarCount;
    private final Integer fourStarCount;
    private final Integer fiveStarCount;

    /**
     * All five arguments share one type, so swapped positions would mislabel counts without a
     * compile error; the order runs from one star to five.
     */
    public RatingDistribution(Integer oneStarCount, Integer twoStarCount, Integer threeStarCount,
                              Integer fourStarCount, Integer fiveStarCount) {
        this.oneStarCount = oneStarCount;
        this.twoStarCount = twoStarCount;
        this.threeStarCount = threeStarCount;
        this.fourStarCount = fourStarCount;
        this.fiveStarCount = fiveStarCount;
    }

    public Integer getOneStarCount() { return oneStarCount; }

    public Integer getTwoStarCount() { return twoStarCount; }

    public Integer getThreeStarCount() { return threeStarCount; }

    public Integer getFourStarCount() { return fourStarCount; }

    public Integer getFiveStarCount() { return fiveStarCount; }
}
