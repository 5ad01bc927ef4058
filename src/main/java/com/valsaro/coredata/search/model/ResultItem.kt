/*
 * Defines the two serializable kinds of search result, a content article or a priced sellable
 * item, which share category, call-to-action, document hash and source fields.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, kotlinx serialization encodes subclasses polymorphically and tells
 * them apart with a class discriminator.
 */
@Serializable
sealed class ResultItem {
    /**
     * title has no default, so by default it must be present in the input, though it may be null.
     */
    @Serializable
    data class Article(
        val category: String,
        val cta: String? = null,
        val title: String?,
        val description: String? = null,
        val image: String? = null,
        val documentType: String? = null,
        val documentUriHash: String,
        val source: String
    ) : ResultItem()

    /**
     * colorSwatches defaults to an empty list when absent but can still be explicitly null.
     */
    @Serializable
    data class Sellable(
        val category: String,
        val cta: String? = null,
        val title: String,
        val header: String,
        val image: String? = null,
        val price: Double,
        val rating: Double,
        val ratingsCount: Int,
        val documentUriHash: String,
        val source: String,
        val colorSwatches: List<ColorSwatch>? = emptyList()
    ) : ResultItem()
}
