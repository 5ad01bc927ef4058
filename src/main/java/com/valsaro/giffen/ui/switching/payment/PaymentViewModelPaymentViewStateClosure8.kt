/*
 * Checks the field text with validateZipCode, passing the label too, and returns its nullable
 * result.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateZipCode

internal object PaymentViewModelPaymentViewStateClosure8 : (String, String) -> String? {
    override fun invoke(fieldString: String, fieldLabel: String) =
        validateZipCode(fieldString, fieldLabel)
}
