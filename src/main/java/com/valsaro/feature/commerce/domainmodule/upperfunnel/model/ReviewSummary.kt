package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * Contains the high-level summary statistics for ratings and reviews.
 *
 * @param totalReviewCount The total number of reviews submitted.
 * @param averageRating The average star rating.
 * @param displayName The display name of the summary.
 * @param contentDescription An accessibility description of the summary.
 */
data class ReviewSummary(
    val totalReviewCount: Int,
    val averageRating: Float,
    val displayName: String,
    val contentDescription: String,
)
