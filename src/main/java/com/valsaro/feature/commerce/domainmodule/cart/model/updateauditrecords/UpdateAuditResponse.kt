/*
 * Wraps the list of AuditRecord pairs that updateAuditRecords returns.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords

data class UpdateAuditResponse (
    val auditRecords: List<AuditRecord>
)
