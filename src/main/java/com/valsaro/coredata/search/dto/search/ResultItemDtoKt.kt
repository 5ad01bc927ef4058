/*
 * Builds a serializers module so kotlinx.serialization can decode ResultItemDto polymorphically
 * into its registered subclasses.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

val searchResultItemSerializersModule = SerializersModule {
    polymorphic(ResultItemDto::class) {
        subclass(ResultItemDto.SellableDto::class, ResultItemDto.SellableDto.serializer())
        subclass(ResultItemDto.ArticleDto::class, ResultItemDto.ArticleDto.serializer())
        // Unregistered type names decode as UnknownItemDto rather than raising an error.
        defaultDeserializer { ResultItemDto.UnknownItemDto.serializer() }
    }
}
