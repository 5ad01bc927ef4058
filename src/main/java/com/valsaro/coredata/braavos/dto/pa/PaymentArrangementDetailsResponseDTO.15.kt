package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Holds no fields itself; nested PaymentMethodsInfo gives every field a null default, so absent
 * keys decode as null instead of failing.
 */
@Serializable
class PaymentArrangementDetailsResponseDTO {
    // Groups the payment eligibility flags, the wallet details and the list of payment instruments.
    @Serializable
    data class PaymentMethodsInfo(
        val eligibleForCardPayment: Boolean? = null,
        val eligibleForBankPayment: Boolean? = null,
        val eligibleForStoredCardPayment: Boolean? = null,
        val eligibleForStoredBankPayment: Boolean? = null,
        val isWalletCapacityReached: Boolean? = null,
        val walletId: String? = null,
        val paymentInstrumentList: List<PaymentInstrument>? = null
    )

}
