/*
 * Runs validateName on the field text and its label, returning that nullable result.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateName

internal object PaymentViewModelPaymentViewStateClosure6 : (String, String) -> String? {
    override fun invoke(fieldString: String, fieldLabel: String) =
        validateName(fieldString, fieldLabel)
}
