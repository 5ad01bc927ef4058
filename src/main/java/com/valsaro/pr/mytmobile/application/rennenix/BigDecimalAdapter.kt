/*
 * Converts JSON numbers to and from BigDecimal through a double, and Moshi registers it for every
 * BigDecimal field.
 */
package com.valsaro.pr.mytmobile.application.rennenix

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalAdapter : JsonAdapter<BigDecimal>() {

    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal? {

        // The value is read as a double and rebuilt from its string form, so 0.1 becomes
        // BigDecimal("0.1") rather than the double's binary expansion.
        val jsonValue = reader.nextDouble()
        return BigDecimal(jsonValue.toString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        // A null value writes nothing.
        value?.let {
            writer.value(value.toDouble())
        }
    }
}
