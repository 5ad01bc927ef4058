package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Declares no properties of its own and serves only to group the nested serializable DTOs.
 */
@Serializable
class PaymentArrangementDetailsResponseDTO {
    // Existing payment arrangement: installment details, payment method
    // information and the reasons a payment arrangement cannot be deleted.
    @Serializable
    data class ExistingPAInfo(
        val totalInstallmentAmount: Float? = null,
        val installmentDetails: List<InstallmentDetail>? = null,
        val isBlackout: Boolean? = null,
        val paymentModifiable: Boolean? = null,
        val existingPaymentMethodInfo: ExistingPaymentMethodInfo? = null,
        val isDeletePAEligible: Boolean? = null,
        @SerialName("deletePAInEligibleReason")
        val deletePAIneligibleReasons: List<DeletePAIneligibleReason>? = null
    ) {
        /**
         * Every field defaults to null, so a payload that omits any key still decodes.
         */
        @Serializable
        data class ExistingPaymentMethodInfo(
            val paymentType: String? = null,
            val creditCard: ExistingCreditCard? = null,
            val bankAccount: ExistingBankAccount? = null
        )

        /**
         * Each entry is decoded from the JSON array under "deletePAInEligibleReason"; both fields
         * default to null when their keys are absent.
         */
        @Serializable
        data class DeletePAIneligibleReason(
            val reasonCode: String? = null,
            val reasonDescription: String? = null
        )
    }

}
