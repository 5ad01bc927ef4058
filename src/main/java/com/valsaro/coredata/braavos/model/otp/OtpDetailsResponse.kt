/*
 * Holds the decoded JSON response for OTP details: account identity, eligibility flags, payment
 * balances, payment methods, business details and an optional quote. Each property is bound to its
 * JSON key through @SerialName, and the nested classes decode the nested objects. Only
 * paymentDetails and bussinessDetails are non-null, so a null value for either makes decoding
 * fail. No property has a default, so with default Json settings every key must be present, even
 * when its value is null.
 */
package com.valsaro.coredata.braavos.model.otp

import androidx.annotation.Keep
import com.valsaro.coredata.braavos.model.BusinessDetails
import com.valsaro.coredata.braavos.model.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OtpDetailsResponse(

    @SerialName("nameOnAccount")
    val nameOnAccount: String?,

    @SerialName("banNumber")
    val banNumber: String?,

    @SerialName("email")
    val email: String?,

    @SerialName("isFdpEligible")
    val isFdpEligible: Boolean?,

    @SerialName("fdpDate")
    val fdpDate: FdpDate?,

    @SerialName("ctas")
    val ctas: Cta?,

    @SerialName("paymentDetails")
    val paymentDetails: OtpPaymentDetails,

    @SerialName("paymentMethods")
    val paymentMethods: PaymentMethods?,

    @SerialName("bussinessDetails")
    val bussinessDetails: BusinessDetails,
    @SerialName("generateQuote")
    val generateQuote: GenerateQuote?,

    @SerialName("isSedonaCustomer")
    val isSedonaCustomer: Boolean?,

    @SerialName("isInvoluntarySuspension")
    val isInvoluntarySuspension : Boolean?,

    @SerialName("isPAEligible")
    val isPAEligible : Boolean?
) {

    @Serializable
    data class Cta(
        @SerialName("setupPaymentArrangement")
        val setupPaymentArrangement: String?
    )

    /**
     * Both dates stay raw strings, and no format is checked or parsed here.
     */
    @Serializable
    data class FdpDate(
        @SerialName("startDate")
        val startDate: String?,

        @SerialName("endDate")
        val endDate: String?
    )

    /**
     * Every amount is a nullable Float, and this class computes nothing between them, such as a
     * total.
     */
    @Serializable
    data class GenerateQuote(
        @SerialName("quoteId")
        val quoteId: String?,
        @SerialName("pastDueAmount")
        val pastDueAmount: Float?,
        @SerialName("currentDueAmount")
        val currentDueAmount: Float?,
        @SerialName("totalDue")
        val totalDue: Float?,
        @SerialName("totalRestoreFee")
        val totalRestoreFee: Float?,
        @SerialName("totalRestoreFeeWithOutTax")
        val totalRestoreFeeWithOutTax: Float?,
        @SerialName("totalRestoreTax")
        val totalRestoreTax: Float?,
        @SerialName("minAmountToRestoreAccount")
        val minAmountToRestoreAccount: Float?
    )

    /**
     * paymentDate is the only var in this model, so it can be reassigned after decoding, which
     * changes this object's equals and hashCode.
     */
    @Serializable
    data class OtpPaymentDetails(
        @SerialName("pastDueBalance")
        val pastDueBalance: Float?,

        @SerialName("pastDueAmountGreaterThan30days")
        val pastDueAmountGreaterThan30days: Float?,

        @SerialName("paymentDueDate")
        val paymentDueDate: String?,

        @SerialName("totalBalanceDue")
        val totalBalanceDue: Float?,

        @SerialName("transactionType")
        val transactionType: String?,

        @SerialName("paymentDate")
        var paymentDate: String?,

        @SerialName("applePayAvailable")
        val applePayAvailable: Boolean?
    )
}
