/*
 * Keeps a @RawJson String as unparsed JSON: reading copies the next value's text, and writing
 * splices the string back verbatim.
 */
package com.valsaro.logrecorder.services.rennenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.nio.charset.Charset
import okio.Buffer

internal class RawJsonAdapter : JsonAdapter<String>() {
    override fun fromJson(reader: JsonReader): String {
        return reader.nextSource().readString(Charset.defaultCharset())
    }

    override fun toJson(writer: JsonWriter, value: String?) {
        val jsonString: String = value ?: run {
            writer.jsonValue(null)
            return
        }
        // Raw output means the string must itself be valid JSON; {"a":1} is written as an object,
        // not as a quoted string.
        writer.value(
            Buffer().writeUtf8(jsonString)
        )
    }
}
