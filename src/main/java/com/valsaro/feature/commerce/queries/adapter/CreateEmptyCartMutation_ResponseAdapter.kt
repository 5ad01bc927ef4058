/*
 * Converts the JSON response of the create-empty-cart mutation to and from
 * CreateEmptyCartMutation.Data using Apollo's JsonReader and JsonWriter, with the single
 * createEmptyCart field kept as a nullable string.
 */
package com.valsaro.feature.commerce.queries.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.valsaro.feature.commerce.queries.CreateEmptyCartMutation

@StabilityInferred(parameters = 0)
object CreateEmptyCartMutation_ResponseAdapter {

  // Root type: Mutation
  @StabilityInferred(parameters = 0)
  object Data : Adapter<CreateEmptyCartMutation.Data> {
    val RESPONSE_NAMES = listOf("createEmptyCart") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateEmptyCartMutation.Data {
      var _createEmptyCart: String? = null

      // selectName skips names not listed in RESPONSE_NAMES and returns -1 at the end of the
      // object, which hits else and ends the loop. An absent or JSON-null field leaves the value
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createEmptyCart = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateEmptyCartMutation.Data(
        createEmptyCart = _createEmptyCart
      )
    }

    /**
     * Only the name and value are written here; the enclosing braces come from the caller's
     * wrapper, such as obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateEmptyCartMutation.Data) {
      writer.name("createEmptyCart")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createEmptyCart)
    }
  }
}
