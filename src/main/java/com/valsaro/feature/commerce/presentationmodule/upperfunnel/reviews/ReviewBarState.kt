/*
 * Builds one bar of the review rating graph from a rating's star level and review count, turning
 * the count into a share of all reviews plus display and accessibility text.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import com.valsaro.core.common.CustomMessageFormatter
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewRating
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings

data class ReviewBarState(
    val label: String,
    val percentage: Float,
    val countDisplay: String,
    val contentDescription: String
) {
    companion object {
        /**
         * Example: 30 reviews of 4 stars out of 120 in total gives label "4 stars", percentage
         * 0.25 and countDisplay "(30)"; only a star value of exactly 1 gets the singular "star".
         */
        fun fromReviewRating(totalReviewCount: Int, reviewRating: ReviewRating, reviewsStrings: ReviewsStrings): ReviewBarState {
            return with(reviewRating) {
                // A zero totalReviewCount makes the float division NaN or infinite before
                // coerceToReal, and the content description fills the count and total placeholders
                // of the supplied template.
                ReviewBarState(
                    label = "$stars ${if (stars == 1) "star" else "stars"}",
                    percentage = (count.toFloat() / totalReviewCount).coerceToReal(),
                    countDisplay = "($count)",
                    contentDescription = CustomMessageFormatter.format(
                        reviewsStrings.ratingsContentDescription, mapOf(
                            "count" to count.toString(),
                            "total" to totalReviewCount.toString()
                        )
                    )
                )
            }
        }
    }
}
