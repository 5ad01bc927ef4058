package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateEmpty

/** Validates that a value is not empty. */
internal object PaymentAndBillingViewModelPaymentAndBillingViewStateClosure2 : (String, String) -> String? {
    /**
     * Returns null when the value passes, else the given message, as validateEmpty decides.
     */
    override fun invoke(value: String, emptyErrorMsg: String): String? =
        validateEmpty(value, emptyErrorMsg)
}
