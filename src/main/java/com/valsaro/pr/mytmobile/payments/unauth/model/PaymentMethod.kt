/*
 * Wraps an optional CreditCard that defaults to null when not given.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class PaymentMethod(
    val creditCard: CreditCard? = null
) : TmoModel()
