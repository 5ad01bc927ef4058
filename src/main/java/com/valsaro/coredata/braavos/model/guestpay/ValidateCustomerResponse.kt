/*
 * Holds a customer-validation result: whether the recaptcha passed, plus an optional status,
 * account number and supported, nonSupported or moreDetails sections, each null when absent.
 */
package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

@Serializable
data class ValidateCustomerResponse (

    var isRecaptchaValid: Boolean,
    var status: Status? = null,
    val accountNumber: String? = null,
    val supported: Supported? = null,
    val nonSupported: NonSupported? = null,
    val moreDetails: MoreDetails? = null
) {
    /**
     * kotlinx serialization encodes these constants by their names rather than by value, so the
     * two strings must stay equal.
     */
    enum class Status(val value: String) {
        supported("supported"),
        nonSupported("nonSupported"),
        moreDetails("moreDetails")
    }
}
