package com.evdedex.infra.otel.models

/**
 * The value of an OTLP attribute. Gson writes the field name as the JSON key, which gives the
 * OTLP/JSON forms {"stringValue": "..."} and {"intValue": n}.
 */
sealed class OtlpValueData {
    data class StringValue(val stringValue: String?) : OtlpValueData()
    data class LongValue(val intValue: Long) : OtlpValueData()
}
