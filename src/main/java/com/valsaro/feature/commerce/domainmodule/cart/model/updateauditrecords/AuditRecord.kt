/*
 * Holds one key and value pair, both non-null strings.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords

data class AuditRecord(
    val auditKey: String,
    val auditValue: String
)
