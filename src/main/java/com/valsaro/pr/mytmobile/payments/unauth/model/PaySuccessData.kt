/*
 * Collects nine optional strings, all defaulting to null, so any subset can be passed by name.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

/**
 * As a data class, two instances are equal only when all nine values match.
 */
data class PaySuccessData(
    val reference: String? = null,
    val amount: String? = null,
    val date: String? = null,
    val phone: String? = null,
    val account: String? = null,
    val name: String? = null,
    val email: String? = null,
    val last4CardNumber: String? = null,
    val cardType: String? = null
) : TmoModel()
