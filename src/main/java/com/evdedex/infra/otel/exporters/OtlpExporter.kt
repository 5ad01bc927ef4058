/*
 * Contract for sending a batch of spans to a trace backend.
 */
package com.evdedex.infra.otel.exporters

import com.evdedex.infra.otel.models.OtlpSpan

interface OtlpExporter {
    fun export(spans: List<OtlpSpan>)
}
