/*
 * Groups the user-facing text for a reviews screen into an immutable data class. Every property
 * has an English default, so the class can be built with no arguments and single entries
 * overridden by name or through copy. Related entries sit in nested groups. Some strings are
 * templates with double-brace tokens that nothing here fills in.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * The outOfStars entry starts with a space so it can follow a number directly, as in 4.5 followed
 * by " out of 5 stars".
 */
data class ReviewsStrings (
    val reviewsTitle: String = "Reviews",
    val noReviewsDescription: String = "No reviews icon",
    val noReviewsYetText: String = "There are no reviews yet.",
    val outOfStars: String = " out of 5 stars",
    val reviewCountPostfix: String = " Reviews\uFE0F",
    val reviewCountDescriptionPostfix: String = "reviews submitted",
    val overallRatingTitle: String = "Overall Rating",
    val sortOptionsLabel: String = "Sort By",
    val loadingDescription: String = "Loading reviews",
    val ratingsContentDescription: String = "{{count}} of {{total}} reviews",
    val recommendStatusDescription: String = "Recommended Status",
    val recommendedText: String = "Recommends this product",
    val notRecommendedText: String = "Does not recommend this product",
    val sortOptions: SortOptions = SortOptions(),
    val timeOptions: TimeOptions = TimeOptions(),
    val helpfulnessStrings: HelpfulnessStrings = HelpfulnessStrings()
) {
    /**
     * The vote templates come in singular and plural pairs for both helpful and unhelpful votes. A
     * count of 1 can therefore take the singular form, "1 person found this review helpful", and
     * any other count the plural form.
     */
    data class HelpfulnessStrings(
        val helpfulButtonContentDescription: String = "Helpful",
        val notHelpfulButtonContentDescription: String = "Not Helpful",
        val isHelpfulLabel: String = "Is this helpful?",
        val isHelpfulVoteContextSingularTemplate: String = "{{voteCount}} person found this review helpful",
        val isHelpfulVoteContextPluralTemplate: String = "{{voteCount}} people found this review helpful",
        val isNotHelpfulVoteContextSingularTemplate: String = "{{voteCount}} person found this review unhelpful",
        val isNotHelpfulVoteContextPluralTemplate: String = "{{voteCount}} people found this review unhelpful",
        val buttonSelectedStateDescription: String = "Selected"
    )

}
