/*
 * Wraps validateZipCode as a two-argument function, so the view state can check a ZIP field with
 * an error message.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateZipCode

/** Validates ZIP code. */
internal object PaymentAndBillingViewModelPaymentAndBillingViewStateClosure5 : (String, String) -> String? {
    override fun invoke(value: String, emptyErrorMsg: String): String? =
        validateZipCode(value, emptyErrorMsg)
}
