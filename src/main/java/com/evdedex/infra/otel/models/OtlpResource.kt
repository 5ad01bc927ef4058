/*
 * Attributes describing the source, attached to an exported trace.
 */
package com.evdedex.infra.otel.models

data class OtlpResource(
    val attributes: List<OtlpAttribute>
)
