/*
 * Holds one address as nullable strings that kotlinx.serialization can encode and decode, and that
 * Java serialization can also carry.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Address(
    val addressId: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val linkSequenceNo: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    val zip: String? = null
): java.io.Serializable
