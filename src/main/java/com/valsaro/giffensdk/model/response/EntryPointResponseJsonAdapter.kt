/*
 * Converts EntryPointResponse to and from JSON, using adapters looked up once per instance for the
 * two fields. fromJson reads keys in any order and tracks which ones it saw in a bit mask. It then
 * calls either the two-argument constructor or, if a key was missing, the Kotlin default-argument
 * constructor found by reflection.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntryPointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPointResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("baseError", "body")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "baseError")

    private val nullableBodyAdapter: JsonAdapter<EntryPointResponse.Body?> = moshi.adapter(EntryPointResponse.Body::class.java, emptySet(), "body")

    @Volatile
    private var constructorRef: Constructor<EntryPointResponse>? = null

    override fun fromJson(reader: JsonReader): com.valsaro.giffensdk.model.response.EntryPointResponse? {
        reader.beginObject()
        var baseError: Any? = null
        var body: EntryPointResponse.Body? = null
        // All bits start set; reading baseError clears bit 0 and reading body clears bit 1, even
        // when the value read is null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    baseError = this.nullableAnyAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    body = this.nullableBodyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both keys seen gives -1 & ~1 & ~2 = -4; only body seen gives -3, so bit 0 stays set and
        // baseError takes its default.
        if (mask == -4) { // All parameters with defaults are set
            return EntryPointResponse(baseError, body)
        }
        else { // Reflectively invoke the synthetic constructor if there were any defaults
            val localConstructor: Constructor<EntryPointResponse> = constructorRef ?: EntryPointResponse::class.java.getDeclaredConstructor(
                Any::class.java,
                EntryPointResponse.Body::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                baseError, 
                body, 
                mask, 
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.valsaro.giffensdk.model.response.EntryPointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written; null values then follow the writer's serializeNulls
        // setting.
        writer.name("baseError")
        nullableAnyAdapter.toJson(writer, value_.baseError)
        writer.name("body")
        nullableBodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EntryPointResponse)"
    }
}
