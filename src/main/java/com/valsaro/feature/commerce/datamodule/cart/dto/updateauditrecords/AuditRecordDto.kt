/*
 * Serializable key-value pair of audit strings, both required when deserializing.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords

import kotlinx.serialization.Serializable

@Serializable
data class AuditRecordDto(
    val auditKey: String,
    val auditValue: String
)
