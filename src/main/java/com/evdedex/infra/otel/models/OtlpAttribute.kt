/*
 * Key and value pair used on resources and spans.
 */
package com.evdedex.infra.otel.models

data class OtlpAttribute(
    val key: String,
    val value: OtlpValueData
)
