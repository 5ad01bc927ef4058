package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Represents the complete statistics for a set of product reviews.
 *
 * @param summary A container for the high-level summary stats, including total count and average.
 * @param reviewDistribution The list of individual ratings for each star level (e.g., how many 5-star, 4-star reviews).
 */
data class ReviewStatistics(
    val summary: ReviewSummary,
    val reviewDistribution: ImmutableList<ReviewRating>
)
