/*
 * Serializable response carrying an optional activity log and an optional list of payment
 * arrangements.
 */
package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON lacking either key still decodes.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    val activityLog: ActivityLog? = null,
    val paymentArrangements: List<PaymentArrangement>? = null,
)
