/*
 * Reads and writes ApigeeTokenResponse as a JSON object with one required string field,
 * access_token. fromJson scans every key, keeps the matching one and skips the rest. toJson writes
 * that single key back.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApigeeTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApigeeTokenResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("access_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "access_token")

  override fun fromJson(reader: JsonReader): ApigeeTokenResponse {
    var access_token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, which is 0 for access_token, or -1 for any
      // other key; for -1 both the name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> access_token = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("access_token", "access_token", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for the key already threw inside the loop. An absent key throws here, so an
    // empty object fails.
    return ApigeeTokenResponse(
        access_token = access_token ?: throw Util.missingProperty("access_token", "access_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApigeeTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.access_token)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ApigeeTokenResponse)"
  }
}
