/*
 * Holds one payment method as a serializable record with an optional bank account, card or wallet
 * id, plus nullable status flags.
 */
package com.valsaro.coredata.braavos.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * With default kotlinx settings, properties lacking a default, such as bankAccount or isSave, must
 * appear in decoded input, while the others fall back to null.
 */
@Serializable
@Keep
data class PaymentMethod(
    val code: String? = null,
    val isFdp: Boolean? = null,
    val paymentType: String? = null,
    var bankAccount: BankAccount?,
    var creditCard: CreditCard?,
    var walletId: String? = null,
    var paymentMethodCode: String?,
    val verificationIndicator: Boolean? = null,
    val migrationIndicator: Boolean? = null,
    var defaultPaymentMethodIndicator: Boolean?,
    var autopayEnabledIndicator: Boolean?,
    var isSave: Boolean?,
)
