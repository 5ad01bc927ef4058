/*
 * Converts ICCIDStatusResponse to and from JSON through a single String adapter. fromJson scans
 * the object, skipping unknown keys, and builds the response only after the object is fully
 * consumed. Because of this, the required iccidStatus can appear anywhere among the other keys.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ICCIDStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ICCIDStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iccidStatus")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iccidStatus")

    override fun fromJson(reader: JsonReader): com.valsaro.giffensdk.model.response.ICCIDStatusResponse? {
        reader.beginObject()
        var iccidStatus: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails immediately; if the key repeats, the last value is
                    // kept.
                    iccidStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iccidStatus", "iccidStatus", reader)
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, throws here instead of producing a response.
        iccidStatus = iccidStatus ?: throw Util.missingProperty("iccidStatus", "iccidStatus", reader)
        return ICCIDStatusResponse(
            iccidStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.valsaro.giffensdk.model.response.ICCIDStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always a one-key object, e.g. {"iccidStatus":"x"}.
        writer.beginObject()
        writer.name("iccidStatus")
        stringAdapter.toJson(writer, value_.iccidStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ICCIDStatusResponse)"
    }
}
