/*
 * Top-level export payload, holding spans grouped by resource.
 */
package com.evdedex.infra.otel.models

data class OtlpTraceSpan(
    val resourceSpans: List<OtlpResourceSpan>
)
