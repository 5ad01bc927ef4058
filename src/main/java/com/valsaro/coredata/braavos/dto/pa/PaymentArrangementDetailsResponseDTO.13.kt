package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the JSON decodes to null
 * instead of failing. Int fields accept only whole JSON numbers, and a fractional value there
 * fails decoding. The options list and each of its items may be null.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    @SerialName("maxNumOfInstallmentInDollarAmtCurrentMonth") val maxNumOfInstallmentInDollarAmtCurrentMonth: Int? = null,
    @SerialName("minPmtAmount") val minPmtAmount: Int? = null,
    @SerialName("maxNumOfInstallmentApplicableCurrentMonth") val maxNumOfInstallmentApplicableCurrentMonth: Int? = null,
    @SerialName("totalInstallmentsAmount") val totalInstallmentsAmount: Double? = null,
    @SerialName("defaultAPDisplay") val defaultAPDisplay: String? = null,
    @SerialName("maxNumOfInstallmentInDollarAmtNextMonth") val maxNumOfInstallmentInDollarAmtNextMonth: Int? = null,
    @SerialName("eligibility") val eligibility: Eligibility? = null,
    @SerialName("paymentInfo") val paymentInfo: PaymentInfo? = null,
    @SerialName("recentBillAmount") val recentBillAmount: RecentBillAmount? = null,
    @SerialName("options") val options: List<OptionsItem?>? = null
) {
    /**
     * Due dates stay as the raw strings received, and nothing here parses them.
     */
    @Serializable
    data class PaymentInfo(
        @SerialName("pastDueAmountGreaterThan30days") val pastDueAmountGreaterThan30days: Float? = null,
        @SerialName("billDueDate") val billDueDate: String? = null,
        @SerialName("nextBillDueDate") val nextBillDueDate: String? = null,
        @SerialName("autoPayOnHoldInd") val autoPayOnHoldInd: Boolean? = null,
        @SerialName("autoPayDiscountDetails") val autoPayDiscountDetails: AutoPayDiscountDetails? = null,
        @SerialName("totalDueBalance") val totalDueBalance: Float? = null,
        @SerialName("pastDueBalance") val pastDueBalance: Float? = null
    ) {
        /**
         * autoPayCreditAmount is kept as text, so it is not checked as a number when decoded.
         */
        @Serializable
        data class AutoPayDiscountDetails(
            @SerialName("isAutoPayDiscountAvailable") val isAutoPayDiscountAvailable: Boolean? = null,
            @SerialName("autoPayCreditAmount") val autoPayCreditAmount: String? = null
        )
    }
}
