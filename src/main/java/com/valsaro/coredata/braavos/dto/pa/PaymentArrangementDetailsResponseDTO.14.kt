package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the defaults; paymentInstruments becomes an empty list, not null, though
 * an explicit JSON null for it fails decoding.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    val activityLog: ActivityLog? = null,
    val paymentArrangements: List<PaymentArrangement>? = null,
    val paymentInstruments: List<PaymentInstrument> = emptyList(),
) {

    // Optional payment method details; every field may be absent from the payload.
    @Serializable
    data class PaymentInstrument(
        val autopayEnabledIndicator: Boolean? = null,
        val paymentMethodCode: String? = null,
        val bankAccount: BankAccount? = null,
        val creditCard: CreditCard? = null,
        val defaultPaymentMethodIndicator: Boolean? = null,
        val paymentArrangementEnabledIndicator: Boolean? = null,
    )
}
