/*
 * Callback that asks the view model to toggle SSN hiding when invoked.
 */
package com.valsaro.giffen.ui.switching.account.identity

internal class IdentityCheckScreenIdentityCheckScreenClosure1x4x4(private val viewModel: IdentityCheckViewModel) : () -> Unit {
    override fun invoke() = viewModel.toggleHideSsn()
}
