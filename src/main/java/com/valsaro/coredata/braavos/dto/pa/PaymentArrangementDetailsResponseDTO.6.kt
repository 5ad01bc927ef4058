package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing JSON key decodes as null instead of failing.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    private val ctas: Ctas? = null,
) {
    @Serializable
    data class Ctas(
        val managePaymentArrangement: String? = null
    )

    /**
     * Null flags mean the key was absent, which is distinct from false.
     */
    @Serializable
    data class ExistingPAInfo(
        val totalInstallmentAmount: Float? = null,
        val installmentDetails: List<InstallmentDetail>? = null,
        val isBlackout: Boolean? = null,
        val paymentModifiable: Boolean? = null,
        val existingPaymentMethodInfo: ExistingPaymentMethodInfo? = null,
        val isDeletePAEligible: Boolean? = null,
        val deletePAIneligibleReasons: List<DeletePAIneligibleReason>? = null
    )

    enum class CustomerType {
        NON_SUSPENDED,
        BUSINESS_SUSPENDED,
        REGULAR_SUSPENDED
    }
}
