/*
 * Bridges Moshi and org.json: reading goes through Moshi's generic map form, and writing emits the
 * object's text as a JSON string.
 */
package com.valsaro.datarepository.rennenix

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.valsaro.pr.androidcommon.log.TmoLog

import org.json.JSONException
import org.json.JSONObject

// Reads JSON objects into JSONObject and writes them back as strings
class RawJsonObjectAdapter : JsonAdapter<JSONObject?>() {

	@FromJson
	override fun fromJson(reader: JsonReader): JSONObject? {
		// Arrays, scalars and null are not maps, so they yield a null result.
		val jsonDataMap = reader.readJsonValue() as? Map<*, *>
		var jsonDataObject: JSONObject? = null
		try {
			if (jsonDataMap != null) {
				jsonDataObject = JSONObject(jsonDataMap)
			}
		} catch (e: JSONException) {
			TmoLog.e("Exception converting JSONObj from JSON string: $e")
		}
		return jsonDataObject
	}

	@ToJson
	override fun toJson(writer: JsonWriter, value: JSONObject?) {
		if (value != null) {
			// The object is written as a quoted string, so {"a":1} appears as the text "{\"a\":1}"
			// rather than as a nested object.
			writer.value(value.toString())
		} else {
			writer.nullValue()
		}
	}
}
