/*
 * Converts BaseError.BaseError2 to and from a JSON object whose three string keys, code,
 * explanation and reason, are all required. One shared string adapter reads and writes each field.
 * Keys are matched by their position in options, and any other key is skipped.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseError_BaseError2JsonAdapter(moshi: Moshi) :
    JsonAdapter<BaseError.BaseError2>() {

  private val options: JsonReader.Options = JsonReader.Options.of("code", "explanation", "reason")

  /**
   * The "code" name only labels this lookup, yet the same adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): BaseError.BaseError2 {
    var code: String? = null
    var explanation: String? = null
    var reason: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The indexes follow the order in options: 0 is code, 1 is explanation and 2 is reason.
      // Reordering options means reordering these branches too.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> explanation = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("explanation", "explanation", reader)
        2 -> reason = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reason", "reason", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"code":"E1","reason":"r"} gets through the loop but then throws
    // missingProperty for explanation.
    return BaseError.BaseError2(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        explanation = explanation ?: throw Util.missingProperty("explanation", "explanation",
            reader),
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseError.BaseError2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the fixed order code, explanation, reason.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("explanation")
    stringAdapter.toJson(writer, value.explanation)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(BaseError.BaseError2)"
  }
}
