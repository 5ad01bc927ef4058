/*
 * Converts Vault to and from JSON with Moshi. fromJson matches each name against a fixed option
 * list, keeps the matching value in a local and skips names it does not know, then builds the
 * Vault. Absent fields stay null, and a repeated name keeps its last value. toJson writes all four
 * names in a fixed order.
 */
package com.valsaro.pr.mytmobile.login.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VaultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vault>() {
    /**
     * selectName returns the position in this list, so the order must match the 0 to 3 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "source",
        "mig",
        "mig_date",
        "onb_state",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "source")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
        "mig")

    /**
     * Shared by migDate and onbState; the boxed type lets either value be null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "migDate")

    /**
     * The capacity 27 equals the length of the text produced.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Vault").append(')') }

    public override fun fromJson(reader: JsonReader): Vault {
        var source: String? = null
        var mig: Boolean? = null
        var migDate: Int? = null
        var onbState: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> source = stringAdapter.fromJson(reader)
                1 -> mig = booleanAdapter.fromJson(reader)
                2 -> migDate = integerAdapter.fromJson(reader)
                3 -> onbState = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Vault(
            source = source,
            mig = mig,
            migDate = migDate,
            onbState = onbState
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Vault?) {
        // A null Vault is rejected here, while null fields inside it are passed on to the delegate
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("mig")
        booleanAdapter.toJson(writer, value_.mig)
        writer.name("mig_date")
        integerAdapter.toJson(writer, value_.migDate)
        writer.name("onb_state")
        integerAdapter.toJson(writer, value_.onbState)
        writer.endObject()
    }
}
