/*
 * A Moshi adapter that maps JSON numbers to BigDecimal by way of Double.
 */
package com.valsaro.datarepository.rennenix

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalAdapter : JsonAdapter<BigDecimal>() {
	@FromJson
	override fun fromJson(reader: JsonReader): BigDecimal? {
		// Parses the number as a Double and builds from its string form, so JSON 1 becomes "1.0",
		// giving BigDecimal 1.0 with scale 1.
		return reader.nextDouble().toString().toBigDecimal()
	}

	@ToJson
	override fun toJson(writer: JsonWriter, value: BigDecimal?) {
		if (value != null) {
			writer.value(value.toDouble())
		}
	}
}
