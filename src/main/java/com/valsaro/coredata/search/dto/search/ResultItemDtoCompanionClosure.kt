/*
 * Supplies a sealed-class serializer for ResultItemDto as a no-argument function, and casts it to
 * KSerializer<Any> so callers get an untyped serializer.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer over ResultItemDto's known subclasses.
internal object ResultItemDtoCompanionClosure : () -> KSerializer<Any> {
    /**
     * The two arrays are matched by index, so each subclass must sit at the same position as its
     * serializer.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer(
        "com.valsaro.coredata.search.dto.search.ResultItemDto",
        ResultItemDto::class,
        arrayOf(
            ResultItemDto.ArticleDto::class,
            ResultItemDto.SellableDto::class,
            ResultItemDto.UnknownItemDto::class
        ),
        arrayOf(
            ResultItemDto.ArticleDto.serializer(),
            ResultItemDto.SellableDto.serializer(),
            ResultItemDto.UnknownItemDto.serializer()
        )
    ) as KSerializer<Any>
}
