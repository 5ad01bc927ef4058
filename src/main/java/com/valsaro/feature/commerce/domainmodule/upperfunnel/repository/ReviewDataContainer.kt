/*
 * Groups a list of reviews with an integer total count and an offset.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

data class ReviewDataContainer(
    val totalCount: Int,
    val offset: Int,
    val reviews: List<ReviewData>
)
