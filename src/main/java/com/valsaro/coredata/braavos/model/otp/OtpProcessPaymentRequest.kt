/*
 * Describes a payment request that kotlinx.serialization can encode and decode, carrying the
 * charge amount, timestamps, terms agreement, business details and payment method.
 */
package com.valsaro.coredata.braavos.model.otp

import com.valsaro.coredata.braavos.model.BusinessDetails
import com.valsaro.coredata.braavos.model.PaymentMethod
import kotlinx.serialization.Serializable

/**
 * Only properties with defaults may be absent from decoded input, so transactionType and quoteId
 * are nullable but still required.
 */
@Serializable
data class OtpProcessPaymentRequest(
    var accountNumber: String? = null,
    val bussinessDetails: BusinessDetails,
    var chargeAmount: Float,
    var creationTime: Long,
    val msisdn: String? = null,
    var orderNumber: String? = null,
    var dated: String? = null,
    val paymentMethod: PaymentMethod,
    var termsAgreementIndicator: Boolean,
    var termsAgreementTime: Long,
    var transactionType: String?,
    var primaryEmailAddress: String? = null,
    var quoteId: String?
)
