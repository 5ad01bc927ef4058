/*
 * Represents a purchasable search result, passing its category and the SELLABLE result type up to
 * ResultItem.
 */
package com.valsaro.pr.mytmobile.search.model

/**
 * Only cta and image may be null.
 */
data class Sellable(
    override val category: String,
    val cta: String?,
    val title: String,
    val header: String,
    val image: String?,
    val price: Double,
    val rating: Double,
    val ratingsCount: Int,
    val documentUriHash: String,
    val source: String
) : ResultItem(resultType = ResultType.SELLABLE, category = category)
