/*
 * Converts CartItemErrorType values to and from JSON for Apollo responses. Reading takes the next
 * string token and passes it to safeValueOf, and writing emits the constant's rawValue as a plain
 * string.
 */
package com.valsaro.feature.commerce.queries.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.valsaro.feature.commerce.queries.type.CartItemErrorType

public object CartItemErrorType_ResponseAdapter : Adapter<CartItemErrorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CartItemErrorType {
    // The !! throws a NullPointerException if nextString() yields null, so a null here fails
    // instead of reaching safeValueOf.
    return CartItemErrorType.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CartItemErrorType
  ) {
    writer.value(value.rawValue)
  }
}
