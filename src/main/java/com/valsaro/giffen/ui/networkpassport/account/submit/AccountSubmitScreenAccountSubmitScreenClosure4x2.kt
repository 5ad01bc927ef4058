/*
 * Callback that forwards each Boolean it receives to updateAcceptTermsAndConditions on the view
 * model.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

class AccountSubmitScreenAccountSubmitScreenClosure4x2(
    private val viewModel: AccountSubmitViewModel,
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) = viewModel.updateAcceptTermsAndConditions(accepted)
}
