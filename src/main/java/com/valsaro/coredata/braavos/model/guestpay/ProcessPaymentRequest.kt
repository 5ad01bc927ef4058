/*
 * Models a guest-payment request for kotlinx.serialization, nesting the payment method, then the
 * card, then the billing address. Nullable fields default to null, so callers may leave them out
 * when constructing.
 */
package com.valsaro.coredata.braavos.model.guestpay

import com.valsaro.coredata.braavos.model.BusinessDetails
import com.valsaro.coredata.braavos.model.ChannelId
import com.valsaro.coredata.braavos.model.Code
import com.valsaro.coredata.braavos.model.TransactionType
import com.valsaro.coredata.braavos.model.Type
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keeps the wire key "bussinessDetails", spelled as written, independent of the
 * Kotlin property name.
 */
@Serializable
data class ProcessPaymentRequest(
    var accountNumber: String? = null,
    @SerialName("bussinessDetails")
    val businessDetails: BusinessDetails,
    var channelId: ChannelId,
    var chargeAmount: Double,
    var creationTime: Long,
    val isSave: Boolean,
    val msisdn: String? = null,
    var orderNumber: String? = null,
    val paymentMethod: PaymentMethod,
    var termsAgreementIndicator: Boolean,
    var termsAgreementTime: Long,
    var transactionType: TransactionType,
    var primaryEmailAddress: String? = null,
) {
    @Serializable
    data class Address(
        var zip: String? = null
    )

    /**
     * Unlike the other card fields, cvv is val, so it can change only through copy.
     */
    @Serializable
    data class CreditCard(
        var billingAddress: Address? = null,
        var cardHolderName: String? = null,
        val cvv: String? = null,
        var expirationMonthYear: String? = null,
        var type: Type? = null,
        var pKitNonce: String? = null
    )

    /**
     * isFdp is non-null and defaults to false, unlike the nullable fields beside it.
     */
    @Serializable
    data class PaymentMethod(
        var code: Code? = null,
        var creditCard: CreditCard? = null,
        var isFdp: Boolean = false,
        var paymentType: String? = null
    )
}
