/*
 * Models a bank account record that kotlinx.serialization can encode and decode, with every field
 * nullable.
 */
package com.valsaro.coredata.braavos.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * storePaymentMethodIndicator has no default value, so every constructor call must pass it, even
 * as null; all other fields may be left out.
 */
@Serializable
@Keep
data class BankAccount(
    val accountHolderFirstName: String? = null,
    val accountHolderLastName: String? = null,
    var accountHolderName: String? = null,
    val accountHolderNames: List<String>? = null,
    var accountNumber: String? = null,
    val accountType: String? = null,
    val bankAccountAlias: String? = null,
    var billingAddress: BillingAddress? = null,
    var nickName: String? = null,
    var routingNumber: String? = null,
    var status: String? = null,
    var paymentMethodStatus: String? = null,
    val updateTime: String? = null,
    var storePaymentMethodIndicator: Boolean?,
    var accountNumberLastFour: String? = null
) {
    /**
     * An empty companion lets extension members be declared on BankAccount.Companion.
     */
    companion object
}
