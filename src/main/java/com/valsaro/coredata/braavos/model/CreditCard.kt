/*
 * Holds one credit card record as a kotlinx-serialized data class, with nullable text fields for
 * card details, holder names, expiry and status, plus an optional billing address.
 */
package com.valsaro.coredata.braavos.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CreditCard(
    var billingAddress: BillingAddress?,
    var cardAlias: String?,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null,
    var cardHolderName: String?,
    var cardNumber: String?,
    var cvv: String?,
    var expirationMonthYear: String?,
    val expirationStatus: String? = null,
    var last4CardNumber: String? = null,
    var nickName: String?,
    val status: String? = null,
    var paymentMethodStatus: String?,
    var type: String?,
    val updateTime: String? = null,
    val storePaymentMethodIndicator: Boolean?,
    var isCardExpired: Boolean? = false,
    var terminalEntryMode: String? = null
)
