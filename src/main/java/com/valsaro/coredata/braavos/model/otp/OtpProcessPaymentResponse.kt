/*
 * Models a payment-processing response as nested, serializable values, with card and bank-account
 * details under the payment method.
 */
package com.valsaro.coredata.braavos.model.otp

import com.valsaro.coredata.braavos.model.Messages
import kotlinx.serialization.Serializable

/**
 * The first four properties have no default, so kotlinx.serialization decoding fails when they are
 * absent, though an explicit null is accepted; the others become null if omitted.
 */
@Serializable
data class OtpProcessPaymentResponse(
    val authorizationId: String?,
    val authorizationTime: String?,
    val chargeAmount: Float?,
    val merchantId: String?,
    val messages: Messages? = null,
    val paymentId: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val reasonCode: String? = null,
    val statusCode: String? = null,
    val statusMessage: String? = null,
    val isFdp: Boolean? = null,
    val fdpDate: String? = null
) {
    @Serializable
    data class BankAccount(
        val accountNumber: String? = null,
        val routingNumber: String? = null,
        val paymentMethodCode: String? = null
    )

    @Serializable
    data class CreditCard(
        val cardAlias: String? = null,
        val cardNumber: String? = null,
        val paymentMethodCode: String? = null
    )

    /**
     * Nothing enforces exactly one of creditCard or bankAccount; both, either or neither may be
     * set.
     */
    @Serializable
    data class PaymentMethod(
        val creditCard: CreditCard? = null,
        val bankAccount: BankAccount? = null
    )
}
