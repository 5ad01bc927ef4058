/*
 * Models a customer validation reply: a reCAPTCHA validity flag, an optional Status, an account
 * number, and optional Supported, NonSupported or MoreDetails objects.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class ValidateCustomerResponse(
    var isRecaptchaValid: Boolean,
    var status: Status? = null,
    val accountNumber: String? = null,
    val supported: Supported? = null,
    val nonSupported: NonSupported? = null,
    val moreDetails: MoreDetails? = null
) : TmoModel() {

    /**
     * Each constant's value string equals its own name, for example supported holds "supported".
     */
    enum class Status(val value: String) {
        supported("supported"),
        nonSupported("nonSupported"),
        moreDetails("moreDetails")
    }
}
