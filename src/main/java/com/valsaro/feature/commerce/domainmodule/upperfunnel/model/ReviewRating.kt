package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * @param stars Represents the star rating, from 1 to 5.
 * @param count The total number of reviews for that specific star rating.
 */
data class ReviewRating(
    val stars: Int,
    val count: Int
)
