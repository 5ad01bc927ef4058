/*
 * Holds payment eligibility flags, two codes and an array of payment instruments for
 * serialization; every field defaults to null, so any key missing from the input decodes as null.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class PaymentDetails(

    val eligibleForCardPayment: Boolean? = null,

    val eligibleForBankPayment: Boolean? = null,

    val eligibleForStoredBankPayment: Boolean? = null,

    val eligibleForStoredCardPayment: Boolean? = null,

    val isWalletCapacityReached: Boolean? = null,

    val codeCredit: String? = null,

    val codeBank: String? = null,

    val paymentInstrumentList: Array<PaymentInstrumentList>? = null,

)
