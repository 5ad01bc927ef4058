/*
 * Gives the view state a second name check that passes the value and error message straight to
 * validateName.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateName

/** Validates a name. */
internal object PaymentAndBillingViewModelPaymentAndBillingViewStateClosure4 : (String, String) -> String? {
    override fun invoke(value: String, emptyErrorMsg: String): String? =
        validateName(value, emptyErrorMsg)
}
