package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response DTO for Braavos payment arrangement details.
 */

@Serializable
data class PaymentArrangementDetailsResponseDTO(

    @SerialName("autoPay")
    val autoPay: AutoPay? = null,

    @SerialName("endDate")
    val endDate: String? = null,

    @SerialName("graceDayCount")
    val graceDayCount: Int? = null,

    @SerialName("installmentAmount")
    val installmentAmount: String? = null,

    @SerialName("installmentDate")
    val installmentDate: String? = null,

    @SerialName("nextInstallmentDueDate")
    val nextInstallmentDueDate: String? = null,

    @SerialName("numberOfInstallmentsDue")
    val numberOfInstallmentsDue: Int? = null,

    @SerialName("startDate")
    val startDate: String? = null,

    @SerialName("status")
    val status: String? = null,

    @SerialName("totalArrangementAmount")
    val totalArrangementAmount: String? = null
) {

    /**
     * Every field defaults to null, so a missing key decodes to null instead of failing.
     */
    @Serializable
    data class AutoPay(
        @SerialName("autopayStartDate")
        val autopayStartDate: String? = null,

        @SerialName("billingAddress")
        val billingAddress: BillingAddress? = null,

        @SerialName("accountType")
        val accountType: String? = null,

        @SerialName("status")
        val status: String? = null
    )

    /**
     * Only the zip is read from the billing address, and its key is the property name.
     */
    @Serializable
    data class BillingAddress(
        val zip: String? = null
    )

    @Serializable
    data class BankAccount(
        val accountHolderName: String? = null,
        val accountNumber: String? = null,
        val accountType: String? = null,
        val nickName: String? = null,
        val paymentMethodStatus: String? = null,
        val routingNumber: String? = null
    )
}
