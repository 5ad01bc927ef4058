/*
 * Serializable model of allowed payment options, two codes and a payment instrument list; every
 * field is nullable, so a JSON null is accepted for any of them.
 */
package com.valsaro.coredata.braavos.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentMethods(

    val eligibleForCardPayment: Boolean?,

    val eligibleForBankPayment: Boolean?,

    val eligibleForStoredBankPayment: Boolean?,

    val eligibleForStoredCardPayment: Boolean?,

    var isWalletCapacityReached: Boolean?,

    val codeCredit: String?,

    val codeBank: String?,

    @SerialName("paymentInstrumentList")
    var paymentMethodList: List<PaymentMethod>?
)
