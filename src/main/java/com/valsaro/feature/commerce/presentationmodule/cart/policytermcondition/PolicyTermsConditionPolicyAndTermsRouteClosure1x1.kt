package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import com.valsaro.core.common.error.model.ApplicationGlobalError

/**
 * Resets the error state and then runs the error's user action, if any.
 */
internal class PolicyTermsConditionPolicyAndTermsRouteClosure1x1(
    private val viewModel: PolicyTermsConditionViewModel,
    private val errorInfo: ApplicationGlobalError?,
) : () -> Unit {
    /**
     * The error is cleared before the user action runs, so anything that action sets survives; a
     * null error or action only clears.
     */
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
