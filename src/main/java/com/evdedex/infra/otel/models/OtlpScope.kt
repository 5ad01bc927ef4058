/*
 * Name and version of the scope that emitted spans.
 */
package com.evdedex.infra.otel.models

data class OtlpScope(
    val name: String,
    val version: String
)
