package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes instead of failing.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    val isPaymentArrangementEnabled: Boolean? = null,
    val isSedonaEnabled: Boolean? = null,
    val sedonaDetails: SedonaDetails? = null
) {
    /**
     * These fields are optional too; an absent sedonaDetails object leaves that property null.
     */
    @Serializable
    data class SedonaDetails(
        val quoteId: String? = null,
        val currentDueAmount: Float? = null,
        val pastDueAmount: Float? = null,
        val totalRestoreTax: Float? = null,
        val totalRestoreFeeWithoutTax: Float? = null,
        val restoreLineCount: Int? = null,
        val restorationFeePerLine: Float? = null
    )
}
