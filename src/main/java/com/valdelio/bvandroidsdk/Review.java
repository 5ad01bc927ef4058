/*
 * Holds one review as Gson decodes it from the results array of a reviews answer. Every field is a
 * reference type, so any key the answer omits stays null. The submission date goes through the
 * shared date pattern in LoadCallDisplay, and photos hold Photo objects with their addresses.
 */
package com.valdelio.bvandroidsdk;

import java.util.Date;
import java.util.List;

/** One customer review. */
public final class Review {
    private final String id;
    private final String productId;
    /**
     * Null when the answer has no rating, so test for null before unboxing.
     */
    private final Integer rating;
    private final String title;
    private final String reviewText;
    private final String userNickname;
    /**
     * Parsed with the pattern yyyy-MM-dd'T'HH:mm:ssXXX; an answer in another format fails the
     * whole reviews call instead of leaving this null.
     */
    private final Date submissionDate;
    /**
     * Has three states: true, false, or null when the answer does not say.
     */
    private final Boolean recommended;
    /**
     * Null, not an empty list, when the answer has no photos key.
     */
    private final List<Photo> photos;
    /**
     * The two feedback counts are separate keys; a review can carry, say, 2 negative and 5
     * positive, and either may be null.
     */
    private final Integer totalNegativeFeedbackCount;
    private final Integer totalPositiveFeedbackCount;

    public Review(String id, String productId, Integer rating, String title, String reviewText, String userNickname,
                  Date submissionDate, Boolean recommended, List<Photo> photos,
                  Integer totalNegativeFeedbackCount, Integer totalPositiveFeedbackCount) {
        this.id = id;
        this.productId = productId;
        this.rating = rating;
        this.title = title;
        this.reviewText = reviewText;
        this.userNickname = userNickname;
        this.submissionDate = submissionDate;
        this.recommended = recommended;
        this.photos = photos;
        this.totalNegativeFeedbackCount = totalNegativeFeedbackCount;
        this.totalPositiveFeedbackCount = totalPositiveFeedbackCount;
    }

    public String getId() { return id; }

    public String getProductId() { return productId; }

    public Integer getRating() { return rating; }

    public String getTitle() { return title; }

    public String getReviewText() { return reviewText; }

    public String getUserNickname() { return userNickname; }

    public Date getSubmissionDate() { return submissionDate; }

    public Boolean getRecommended() { return recommended; }

    public List<Photo> getPhotos() { return photos; }

    public Integer getTotalNegativeFeedbackCount() { return totalNegativeFeedbackCount; }

    public Integer getTotalPositiveFeedbackCount() { return totalPositiveFeedbackCount; }
}
