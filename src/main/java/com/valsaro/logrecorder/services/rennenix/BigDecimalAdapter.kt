/*
 * Moshi adapter that passes BigDecimal values through a Double in both directions, so they carry
 * at most double precision.
 */
package com.valsaro.logrecorder.services.rennenix

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter : JsonAdapter<BigDecimal>() {
    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal? {
        // Double.toString keeps the short decimal form, so JSON 0.1 yields BigDecimal 0.1, not its
        // binary expansion.
        return BigDecimal(reader.nextDouble().toString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        if (value != null) {
            writer.value(value.toDouble())
        }
    }

}
