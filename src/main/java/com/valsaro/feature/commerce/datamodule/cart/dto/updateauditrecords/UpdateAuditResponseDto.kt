/*
 * A serializable response that carries a list of audit records and converts it into the domain
 * UpdateAuditResponse.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.AuditRecord
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.UpdateAuditResponse

@Serializable
data class UpdateAuditResponseDto(
    val auditRecords: List<AuditRecordDto>
)

/**
 * Each record is converted with its own toModel and list order is kept, so an empty list gives an
 * empty domain list.
 */
fun UpdateAuditResponseDto.toModel(): UpdateAuditResponse {
    return UpdateAuditResponse(
        auditRecords = auditRecords.map { it.toModel() }
    )
}
