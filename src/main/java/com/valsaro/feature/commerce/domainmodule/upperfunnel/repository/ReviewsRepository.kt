/*
 * Declares the suspending contract for loading a product's reviews and their aggregate statistics.
 * Both calls return a Result rather than a bare value, so callers must handle failure before using
 * the data.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TimeOptions
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SortOptionType

/**
 * Module-internal constant. No retrieveReviews parameter carries a count, so callers cannot choose
 * how many reviews one call returns.
 */
internal const val REVIEWS_TO_RETRIEVE_COUNT = 20

interface ReviewsRepository {
  suspend fun retrieveReviews(
    productId: String,
    offset: Int,
    sortOptionType: SortOptionType,
    timeOptions: TimeOptions
  ): Result<ReviewDataContainer>

  suspend fun retrieveReviewStatistics(
    productId: String,
    reviewsStrings: ReviewsStrings
  ): Result<ReviewStatistics>
}
