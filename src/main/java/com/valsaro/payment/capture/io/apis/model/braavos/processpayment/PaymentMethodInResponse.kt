/*
 * Holds a response's payment method, which can carry card details, bank account details, both or
 * neither.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.processpayment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so decoding still succeeds when JSON omits either key.
 */
@Serializable
@Keep
data class PaymentMethodInResponse(
    val creditCard: CreditCardInResponse? = null,
    val bankAccount: BankAccountInResponse? = null
)
