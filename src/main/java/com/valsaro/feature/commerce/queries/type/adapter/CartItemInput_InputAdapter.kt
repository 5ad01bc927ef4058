/*
 * Writes a CartItemInput as GraphQL input JSON and refuses to read one back. It emits only
 * name/value pairs and never opens or closes the enclosing object. Optional fields are written
 * only when they are Optional.Present, so an Absent field is left out entirely rather than sent as
 * null. quantity and sku are required and are always written. Fields go out in alphabetical order.
 */
package com.valsaro.feature.commerce.queries.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.valsaro.feature.commerce.queries.type.CartItemInput

public object CartItemInput_InputAdapter : Adapter<CartItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CartItemInput {
    // Input types only ever travel to the server, so reading one throws an IllegalStateException
    // through error().
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CartItemInput
  ) {
    // Present(null) still passes this check, so an explicit null is sent, which is not the same as
    // omitting the field.
    if (value.entered_options is Optional.Present) {
      writer.name("entered_options")
      // Read the adapter chain inside out: each EnteredOptionInput object, which may be null, sits
      // in a list that may itself be null, unwrapped from Present.
      EnteredOptionInput_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.entered_options)
    }
    if (value.parent_sku is Optional.Present) {
      writer.name("parent_sku")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.parent_sku)
    }
    // A required Double with no Optional wrapper, so it is written on every call.
    writer.name("quantity")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.selected_options is Optional.Present) {
      writer.name("selected_options")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.selected_options)
    }
    writer.name("sku")
    StringAdapter.toJson(writer, customScalarAdapters, value.sku)
  }
}
