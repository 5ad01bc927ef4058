/*
 * Moshi adapter for org.json JSONObject that reads a JSON object through Moshi's generic Map form
 * and writes the object's text as a JSON string.
 */
package com.valsaro.logrecorder.services.rennenix

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.json.JSONException
import org.json.JSONObject

class RawJsonObjectAdapter : JsonAdapter<JSONObject>() {
    @FromJson
    override fun fromJson(reader: JsonReader): JSONObject? {
        // readJsonValue consumes a value of any type; non-objects such as arrays or numbers give
        // null.
        return (reader.readJsonValue() as? Map<*, *>)?.let {
            try {
                JSONObject(it)
            } catch (e: JSONException) {
                null
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value != null) {
            // The output is quoted, so {"a":1} becomes "{\"a\":1}", not a nested object.
            writer.value(value.toString())
        } else {
            writer.nullValue()
        }
    }
}
