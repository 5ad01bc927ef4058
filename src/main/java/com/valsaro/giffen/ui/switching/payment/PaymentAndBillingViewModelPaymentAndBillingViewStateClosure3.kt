/*
 * Wraps validateName as a two-argument function, so the view state can check a name field with a
 * given error message.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateName

/** Validates a name. */
internal object PaymentAndBillingViewModelPaymentAndBillingViewStateClosure3 : (String, String) -> String? {
    override fun invoke(value: String, emptyErrorMsg: String): String? =
        validateName(value, emptyErrorMsg)
}
