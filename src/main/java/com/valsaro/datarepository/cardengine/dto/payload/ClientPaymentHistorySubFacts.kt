/*
 * Carries an optional last payment date, kept as unparsed text, and an optional amount through
 * kotlinx serialization.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientPaymentHistorySubFacts(
    val lastPaymentDate: String?,
    val paymentAmount: Double?
)
