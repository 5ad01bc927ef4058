/*
 * Passes the field text and label to validateName and returns its String? result.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateName

internal object PaymentViewModelPaymentViewStateClosure7 : (String, String) -> String? {
    override fun invoke(fieldString: String, fieldLabel: String) =
        validateName(fieldString, fieldLabel)
}
