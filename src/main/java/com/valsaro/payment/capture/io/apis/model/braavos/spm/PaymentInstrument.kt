/*
 * Models a payment instrument record for kotlinx serialization, holding optional bank account,
 * card or wallet details and status and indicator flags.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentInstrument(
    val bankAccount: BankAccount? = null,
    val creditCard: CreditCard? = null,
    val debitCard: DebitCard? = null,
    val walletId: String? = null,
    val paymentMethodCode: String? = null,
    val paymentMethodStatus: String? = null,
    val verificationIndicator: Boolean? = null,
    val migrationIndicator: Boolean? = null,
    val defaultPaymentMethodIndicator: Boolean? = null,
    val autopayEnabledIndicator: Boolean? = null
)
