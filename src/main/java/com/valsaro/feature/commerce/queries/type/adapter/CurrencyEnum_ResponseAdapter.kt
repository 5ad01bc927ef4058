/*
 * Converts CurrencyEnum values to and from JSON strings. Decoding passes the next string token to
 * safeValueOf, and encoding writes the constant's rawValue.
 */
package com.valsaro.feature.commerce.queries.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.valsaro.feature.commerce.queries.type.CurrencyEnum

public object CurrencyEnum_ResponseAdapter : Adapter<CurrencyEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrencyEnum {
    // The !! turns a null result from nextString() into a NullPointerException.
    return CurrencyEnum.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrencyEnum
  ) {
    writer.value(value.rawValue)
  }
}
