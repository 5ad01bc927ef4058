/*
 * One span with nanosecond Unix timestamps; endTimeUnixNano may be null, and parentSpanId defaults
 * to null.
 */
package com.evdedex.infra.otel.models

data class OtlpSpan(
    val name: String,
    val startTimeUnixNano: Long,
    val kind: Int = 3,
    val spanId: String,
    val traceId: String,
    val endTimeUnixNano: Long?,
    val parentSpanId: String? = null,
    val attributes: List<OtlpAttribute> = emptyList()
)
