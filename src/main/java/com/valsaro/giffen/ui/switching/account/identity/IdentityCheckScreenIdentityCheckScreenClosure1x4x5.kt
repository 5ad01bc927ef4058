/*
 * Passes the checkbox's checked state straight to the view model's onCheckAuthorize.
 */
package com.valsaro.giffen.ui.switching.account.identity

internal class IdentityCheckScreenIdentityCheckScreenClosure1x4x5(private val viewModel: IdentityCheckViewModel) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = viewModel.onCheckAuthorize(checked)
}
