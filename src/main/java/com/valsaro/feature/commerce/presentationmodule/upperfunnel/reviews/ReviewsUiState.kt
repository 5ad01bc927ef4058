/*
 * Builds the reviews screen state from review statistics. The summary passes through unchanged,
 * and each rating distribution entry becomes one bar in an immutable bar graph state.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewSummary
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings

import kotlinx.collections.immutable.toImmutableList

data class ReviewsUiState(
    val summary: ReviewSummary,
    val reviewBarGraphState: ReviewBarGraphState,
) {

    companion object {
        /**
         * Bars follow the order of reviewDistribution, and an empty distribution gives an empty
         * graph.
         */
        fun fromReviewStatistics(
            reviewStatistics: ReviewStatistics,
            reviewsStrings: ReviewsStrings
        ) = ReviewsUiState(
            summary = reviewStatistics.summary,
            reviewBarGraphState = ReviewBarGraphState(
                reviewStatistics.reviewDistribution.map {
                    // Every bar gets the same total review count from the summary, along with its
                    // own distribution entry and the shared strings.
                    ReviewBarState.fromReviewRating(
                        reviewStatistics.summary.totalReviewCount,
                        it,
                        reviewsStrings
                    )
                }.toImmutableList()
            )
        )
    }
}
