package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Has no properties and only groups nested types. Every NewPAInfo field defaults to null, so
 * payloads may omit any key.
 */
@Serializable
class PaymentArrangementDetailsResponseDTO {

    // Terms offered for setting up a new payment arrangement
    @Serializable
    data class NewPAInfo(
        val isPAEligible: Boolean? = null,
        val firstDepositPaymentRequired: Boolean? = null,
        val maxDaysFirstInstallment: Int? = null,
        val maxInstallmentInterval: Int? = null,
        val startDate: String? = null,
        val minAmountForEachSubsequentInstallment: Float? = null,
        val paymentArrangementType: String? = null,
        val totalDuePADetails: DuePADetails? = null,
        val pastDuePADetails: DuePADetails? = null
    )

}
