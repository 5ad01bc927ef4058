/*
 * Converts BaseError to and from a JSON object with one required key, baseError. The nested object
 * is handed to the adapter that Moshi supplies for BaseError2. Unknown keys are skipped when
 * reading.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BaseError>() {

  private val options: JsonReader.Options = JsonReader.Options.of("baseError")

  /**
   * Looked up once from the given Moshi instance, so nested reads and writes go through whatever
   * adapter that instance resolves for BaseError2.
   */
  private val baseErrorAdapter: JsonAdapter<BaseError.BaseError2> = moshi.adapter(
      BaseError.BaseError2::class.java, emptySet(), "baseError")

  override fun fromJson(reader: JsonReader): BaseError {
    var baseError: BaseError.BaseError2? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> baseError = baseErrorAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("baseError", "baseError", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If baseError appears twice, the later value wins. If it never appears, missingProperty is
    // thrown.
    return BaseError(
        baseError = baseError ?: throw Util.missingProperty("baseError", "baseError", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseError")
    baseErrorAdapter.toJson(writer, value.baseError)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(BaseError)"
  }
}
