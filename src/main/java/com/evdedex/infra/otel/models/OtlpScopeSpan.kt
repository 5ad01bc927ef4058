/*
 * Ties a list of spans to the scope that emitted them.
 */
package com.evdedex.infra.otel.models

data class OtlpScopeSpan(
    val scope: OtlpScope,
    val spans: List<OtlpSpan>
)
