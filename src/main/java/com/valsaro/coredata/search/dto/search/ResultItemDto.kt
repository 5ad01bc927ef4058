/*
 * Models search result items as a sealed kotlinx.serialization hierarchy, where a discriminator
 * value in each payload object picks the subclass.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ResultItemDto {

    /**
     * Matched by the discriminator value SELLABLE; colorSwatches defaults to null, so it may be
     * absent from input.
     */
    @Serializable
    @SerialName("SELLABLE")
    data class SellableDto(
        val category: String,
        val cta: String?,
        val title: String,
        val header: String,
        val image: String?,
        val price: Double,
        val rating: Double,
        val ratingsCount: Int,
        val documentUriHash: String,
        val source: String,
        val colorSwatches: List<ColorSwatchDto>? = null
    ) : ResultItemDto()

    /**
     * Has no SerialName, so its discriminator value is its fully qualified class name.
     */
    @Serializable
    data class UnknownItemDto(
        val category: String
    ) : ResultItemDto()

    /**
     * Matched by ARTICLE; cta, description, image and documentType default to null and may be
     * absent, while title is nullable but has no default.
     */
    @Serializable
    @SerialName("ARTICLE")
    data class ArticleDto(
        val category: String,
        val cta: String? = null,
        val title: String?,
        val description: String? = null,
        val image: String? = null,
        val documentType: String? = null,
        val documentUriHash: String,
        val source: String
    ) : ResultItemDto()
}
