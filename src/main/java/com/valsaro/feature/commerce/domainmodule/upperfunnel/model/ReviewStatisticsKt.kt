/*
 * Builds the accessibility text for the overall rating from localized strings.
 */
@file:JvmName("ReviewStatisticsKt")

package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import java.util.Locale

fun getOverallRatingContentDescription(
    reviewsStrings: ReviewsStrings,
    averageRating: Float,
    reviewCount: Int,
): String {
    // Uses the device locale, so 4.67 becomes "4.7" or "4,7".
    val formattedAverage = String.format(Locale.getDefault(), "%.1f", averageRating)
    return "${reviewsStrings.overallRatingTitle}: $formattedAverage${reviewsStrings.outOfStars}, $reviewCount ${reviewsStrings.reviewCountDescriptionPostfix}"
}
