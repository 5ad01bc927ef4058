/*
 * Maps an AuditRecordDto to the domain AuditRecord, copying its key and value unchanged.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords

import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.AuditRecord

fun AuditRecordDto.toModel() = AuditRecord(
    auditKey = auditKey,
    auditValue = auditValue
)
