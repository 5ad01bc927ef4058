/*
 * Maps the review SDK's RatingDistribution to the domain list of ReviewRating entries, ordered
 * from five stars down to one.
 */
@file:JvmName("ReviewRatingKt")

package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import com.valdelio.bvandroidsdk.RatingDistribution
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

// Converts the API model to our app's domain model.
fun RatingDistribution.toReviewRatingList(): PersistentList<ReviewRating> {
    // There are always exactly five entries, even when every count is zero, so index 0 is five
    // stars and index 4 is one star. Each count is converted with toInt().
    return persistentListOf(
        ReviewRating(stars = 5, count = this.fiveStarCount.toInt()),
        ReviewRating(stars = 4, count = this.fourStarCount.toInt()),
        ReviewRating(stars = 3, count = this.threeStarCount.toInt()),
        ReviewRating(stars = 2, count = this.twoStarCount.toInt()),
        ReviewRating(stars = 1, count = this.oneStarCount.toInt())
    )
}
