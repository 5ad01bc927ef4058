/*
 * Serializable request holding three optional strings, each defaulting to null.
 */
package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

/**
 * Default values let kotlinx.serialization decode input that omits any field.
 */
@Serializable
data class ValidateCustomerRequest(
    var msisdn: String? = null,
    var accountNumber: String? = null,
    var tokenRecaptchaResponse: String? = null
)
