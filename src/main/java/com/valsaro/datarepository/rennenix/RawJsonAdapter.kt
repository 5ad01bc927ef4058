/*
 * Passes JSON values through as raw text.
 */
package com.valsaro.datarepository.rennenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.nio.charset.Charset

import okio.Buffer

class RawJsonAdapter : JsonAdapter<String>() {

	override fun fromJson(reader: JsonReader): String {
		// Captures the next value's full JSON text, decoded with the platform default charset.
		return reader.nextSource().readString(Charset.defaultCharset())
	}

	override fun toJson(writer: JsonWriter, value: String?) {
		// Writes the string unquoted as JSON, and null writes JSON null.
		if (value == null || writer.value(Buffer().writeUtf8(value)) == null) {
			writer.jsonValue(null)
		}
	}
}
