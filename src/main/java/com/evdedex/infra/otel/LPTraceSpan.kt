/*
 * Holds one trace span's identity, timing and attributes, which can be appended after creation;
 * cancel and end pass the span id to an optional delegate.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData
import okhttp3.internal.toImmutableList

class LPTraceSpan(
    val name: String,
    val startTimeUnixNano: Long,
    val spanId: String,
    val traceId: String,
    var endTimeUnixNano: Long?,
    // Client span kind by default
    val kind: Int = 3,
    val parentSpanId: String? = null,
    attributes: List<OtlpAttribute> = emptyList(),
    private val delegate: LPTraceSpanDelegate? = null
) {
    /**
     * Copy of the constructor list, so adding attributes never changes the caller's list.
     */
    private val mutableAttributes: MutableList<OtlpAttribute> = attributes.toMutableList()

    val attributes: List<OtlpAttribute>
        get() = mutableAttributes.toImmutableList()

    fun addAttribute(key: LPTelemetryAttributeKey, value: String?) {
        // Null values are dropped, so no attribute is added.
        if (value != null)
            mutableAttributes.add(OtlpAttribute(key.value, OtlpValueData.StringValue(value)))
    }

    fun addAttribute(key: LPTelemetryAttributeKey, value: Long?) {
        if (value != null)
            mutableAttributes.add(OtlpAttribute(key.value, OtlpValueData.LongValue(value)))
    }

    /**
     * Without a delegate, cancel and end do nothing.
     */
    fun cancel() {
        delegate?.cancel(spanId)
    }

    fun end() {
        delegate?.end(spanId)
    }
}
