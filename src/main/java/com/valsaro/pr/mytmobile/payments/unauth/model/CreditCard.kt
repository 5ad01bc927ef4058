/*
 * Carries three optional card strings, and each defaults to null when omitted.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class CreditCard(
    val cardAlias: String? = null,
    val cardNumber: String? = null,
    val paymentMethodCode: String? = null
) : TmoModel()
