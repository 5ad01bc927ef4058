/*
 * Supplies a sealed-class serializer for ResultItem as a function object, so calling it yields a
 * fresh KSerializer.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every ResultItem subtype.
@OptIn(InternalSerializationApi::class)
internal object ResultItemSerializerProvider : () -> KSerializer<ResultItem> {
    override fun invoke(): KSerializer<ResultItem> {
        // The class array and serializer array are paired by index, so Article maps to
        // Article.serializer(); reordering one without the other mismatches them.
        return SealedClassSerializer(
            "com.valsaro.coredata.search.model.ResultItem",
            ResultItem::class,
            arrayOf(ResultItem.Article::class, ResultItem.Sellable::class),
            arrayOf(ResultItem.Article.serializer(), ResultItem.Sellable.serializer())
        )
    }
}
