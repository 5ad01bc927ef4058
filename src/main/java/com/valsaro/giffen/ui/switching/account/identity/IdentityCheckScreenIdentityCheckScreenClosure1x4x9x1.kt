/*
 * Callback that calls the view model's submitCreditCheck each time it is invoked.
 */
package com.valsaro.giffen.ui.switching.account.identity

internal class IdentityCheckScreenIdentityCheckScreenClosure1x4x9x1(private val viewModel: IdentityCheckViewModel) : () -> Unit {
    override fun invoke() = viewModel.submitCreditCheck()
}
