/*
 * Converts POpTokenResponse to and from JSON by hand with Moshi's streaming reader and writer.
 * fromJson walks one object, keeps the accessToken value, skips every other key, and builds the
 * response only after the object closes. toJson writes that single field back under the same key.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [POpTokenResponse]
 */
class POpTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<POpTokenResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(),
            "accessToken"
        )

    override fun fromJson(reader: JsonReader): POpTokenResponse {
        var accessToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for accessToken and -1 for any other key. A repeated
            // accessToken key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves accessToken null, and that raises a missing-property
        // error instead of building the object.
        return POpTokenResponse(
            accessToken
                ?: throw Util.missingProperty("accessToken", "accessToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: POpTokenResponse?) {
        // Null values are refused here, so callers must wrap the adapter with nullSafe to write
        // them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(POpTokenResponse)"
    }
}
