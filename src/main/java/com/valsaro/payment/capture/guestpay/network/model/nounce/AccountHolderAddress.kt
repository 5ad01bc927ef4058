/*
 * Serializable holder for exactly one address core, read and written under the JSON key
 * "AddressCore".
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default, so decoding fails when "AddressCore" is absent.
 */
@Keep
@Serializable
data class AccountHolderAddress(
    @SerialName("AddressCore")
    val AddressCore: AddressCore
)
