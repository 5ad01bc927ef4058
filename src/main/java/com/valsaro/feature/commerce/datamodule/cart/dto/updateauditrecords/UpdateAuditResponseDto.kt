package com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords

import kotlinx.serialization.Serializable

/**
 * With no default, a response missing auditRecords fails to decode rather than yielding an empty
 * list.
 */
@Serializable
data class UpdateAuditResponseDto(
    val auditRecords: List<AuditRecordDto>
)
