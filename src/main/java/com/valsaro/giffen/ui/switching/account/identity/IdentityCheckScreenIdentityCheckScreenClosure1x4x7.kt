/*
 * Forwards the chosen drawable id and nullable state code to the view model's selectState.
 */
package com.valsaro.giffen.ui.switching.account.identity

internal class IdentityCheckScreenIdentityCheckScreenClosure1x4x7(private val viewModel: IdentityCheckViewModel) :
    (Int, String?) -> Unit {
    override fun invoke(drawableId: Int, stateCode: String?) =
        viewModel.selectState(drawableId, stateCode)
}
