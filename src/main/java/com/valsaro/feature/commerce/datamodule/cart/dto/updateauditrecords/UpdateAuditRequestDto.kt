/*
 * A serializable request body that pairs a cart id with the audit entries to update.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAuditRequestDto(
    val cartId: String,
    var auditRecords: List<AuditRecordsDto>
)
