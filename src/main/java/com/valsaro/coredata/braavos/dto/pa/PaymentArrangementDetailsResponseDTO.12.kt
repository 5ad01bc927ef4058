package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes payloads that omit any key
 * instead of failing on missing fields.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    val paymentInfo: PaymentInfo? = null,
    val newPAInfo: NewPAInfo? = null,

    ) {
    @Serializable
    data class PaymentInfo(
        val pastDueAmountGreaterThan30days: Float? = null,
        val billDueDate: String? = null,
        val nextBillDueDate: String? = null,
        val autoPayOnHoldInd: Boolean? = null,
        val autoPayDiscountDetails: AutoPayDiscountDetails? = null,
        val totalDueBalance: Float? = null,
        val pastDueBalance: Float? = null
    )

    @Serializable
    data class NewPAInfo(
        val duePADetails: DuePADetails? = null,
    ) {
        @Serializable
        data class DuePADetails(
            val minDueForFirstInstallment: Float? = null,
            val maxInstallments: Int? = null,
            val defaultInstallments: Int? = null
        )
    }
}
