/*
 * Converts CustomerStatusResponse to and from a JSON object with one required string key,
 * customerStatus. Reading walks every key, keeps customerStatus and skips the others. Writing
 * emits that key alone.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerStatusResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("customerStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerStatus")

  override fun fromJson(reader: JsonReader): CustomerStatusResponse {
    var customerStatus: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, even though the local variable is nullable.
        0 -> customerStatus = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("customerStatus", "customerStatus", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":1} skips the unknown key and then throws missingProperty here.
    return CustomerStatusResponse(
        customerStatus = customerStatus ?: throw Util.missingProperty("customerStatus",
            "customerStatus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerStatusResponse?) {
    // Null input is rejected, so callers must wrap this adapter with nullSafe() to write a null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerStatus")
    stringAdapter.toJson(writer, value.customerStatus)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(CustomerStatusResponse)"
  }
}
