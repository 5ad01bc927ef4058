/*
 * Checks a field with validateEmpty, passing the field text and its label, and returns its String?
 * result.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateEmpty

internal object PaymentViewModelPaymentViewStateClosure4 : (String, String) -> String? {
    override fun invoke(fieldString: String, fieldLabel: String) =
        validateEmpty(fieldString, fieldLabel)
}
