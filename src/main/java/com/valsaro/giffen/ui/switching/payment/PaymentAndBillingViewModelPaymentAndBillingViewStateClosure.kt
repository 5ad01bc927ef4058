package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.util.validateEmpty

/** Validates that a value is not empty. */
internal object PaymentAndBillingViewModelPaymentAndBillingViewStateClosure : (String, String) -> String? {
    /**
     * Returns null when the value passes and the given message otherwise; the check itself lives
     * in validateEmpty.
     */
    override fun invoke(value: String, emptyErrorMsg: String): String? =
        validateEmpty(value, emptyErrorMsg)
}
