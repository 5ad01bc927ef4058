package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

/**
 * Resets the error state of the view model.
 */
internal class PolicyTermsConditionPolicyAndTermsRouteClosure1x2(
    private val viewModel: PolicyTermsConditionViewModel
) : () -> Unit{
    /**
     * Only clears the error; no user action is run.
     */
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
