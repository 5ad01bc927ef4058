package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts JSON with any key missing.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    val ban: String? = null,
    val msisdn: String? = null,
    val hasPASetup: Boolean? = null,
    val customerType: CustomerType? = null,
    val suspendedCustomers: Int? = null,
    val isPreviouslyRestoredCustomer: Boolean? = null,
    val sedonaDetails: SedonaDetails? = null,
    val businessSuspendedDetails: BusinessSuspendedDetails? = null,
    val paymentInfo: PaymentInfo? = null,
    val newPAInfo: NewPAInfo? = null,
    val existingPAInfo: ExistingPAInfo? = null,
    val paymentMethodsInfo: PaymentMethodsInfo? = null,
    val ctas: Ctas? = null
) {


    /**
     * Serialized by constant name, so renaming a constant changes the wire value.
     */
    enum class CustomerType {
        NON_SUSPENDED,
        BUSINESS_SUSPENDED,
        REGULAR_SUSPENDED
    }
}
