/*
 * Runs validateEmpty on the field text and label and returns its nullable String result unchanged.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateEmpty

internal object PaymentViewModelPaymentViewStateClosure5 : (String, String) -> String? {
    override fun invoke(fieldString: String, fieldLabel: String) =
        validateEmpty(fieldString, fieldLabel)
}
