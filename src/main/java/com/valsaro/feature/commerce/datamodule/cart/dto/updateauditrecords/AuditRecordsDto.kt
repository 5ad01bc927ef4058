/*
 * A serializable key/value audit entry, sent in lists within cart audit update requests.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords

import kotlinx.serialization.Serializable

@Serializable
data class AuditRecordsDto(
    val auditKey: String,
    var auditValue: String
)
