/*
 * Converts CustomerStatusRequest to and from a JSON object with one "phoneNumber" key, reading
 * field by field and rejecting null or absent values.
 */
package com.valsaro.giffensdk.model.request

// Moshi-generated adapter for [CustomerStatusRequest].
class CustomerStatusRequestJsonAdapter (
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CustomerStatusRequest>() {

  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("phoneNumber")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "phoneNumber")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): CustomerStatusRequest {
    var phoneNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index or -1 for unknown names, which are skipped with their
      // values; a repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> {
          phoneNumber = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("phoneNumber",
              "phoneNumber", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> { }
      }
    }
    reader.endObject()
    // Reached with phoneNumber still null only when the key never appeared, which throws
    // missingProperty.
    return CustomerStatusRequest(phoneNumber ?: throw
        com.squareup.moshi.internal.Util.missingProperty("phoneNumber", "phoneNumber", reader))
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: CustomerStatusRequest?) {
    // Null input throws; wrapping with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  /**
   * The capacity 43 is the exact length of the resulting string.
   */
  override fun toString(): kotlin.String =
      buildString(43) {
        append("GeneratedJsonAdapter(").append("CustomerStatusRequest").append(')')
      }
}
