/*
 * Converts EntryPointResponse.Body to and from JSON, mapping the keys access_token, token and
 * sessionid to the three String properties. One String adapter serves all three fields. Parsing
 * fills nullable locals while scanning the object and checks them only after endObject, so the
 * order of keys in the object does not matter.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPointResponse_BodyJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPointResponse.Body>() {

    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token", "sessionid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): com.valsaro.giffensdk.model.response.EntryPointResponse.Body? {
        reader.beginObject()
        var accessToken: String? = null
        var token: String? = null
        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string fails at once; a repeated key
                    // overwrites the earlier value.
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                2 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionid", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, after the whole object is consumed, e.g.
        // {"token":"a","sessionid":"b"} throws for access_token.
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader)
        token = token ?: throw Util.missingProperty("token", "token", reader)
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionid", reader)
        return EntryPointResponse.Body(
            accessToken,
            token,
            sessionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.valsaro.giffensdk.model.response.EntryPointResponse.Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order access_token, token, sessionid, matching the names that
        // fromJson reads.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("sessionid")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EntryPointResponse.Body)"
    }
}
