/*
 * Converts CartUserInputErrorType values to and from JSON strings. The reader hands the next
 * string token to safeValueOf, and the writer outputs the constant's rawValue unchanged.
 */
package com.valsaro.feature.commerce.queries.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.valsaro.feature.commerce.queries.type.CartUserInputErrorType

public object CartUserInputErrorType_ResponseAdapter : Adapter<CartUserInputErrorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CartUserInputErrorType {
    // If nextString() yields null, the !! throws a NullPointerException before safeValueOf is
    // called.
    return CartUserInputErrorType.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CartUserInputErrorType
  ) {
    writer.value(value.rawValue)
  }
}
