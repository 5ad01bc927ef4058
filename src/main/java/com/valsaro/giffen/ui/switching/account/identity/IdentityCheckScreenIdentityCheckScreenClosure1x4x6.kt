/*
 * Forwards an open or close request and its optional drawable id to the view model's dropdown
 * handler.
 */
package com.valsaro.giffen.ui.switching.account.identity

internal class IdentityCheckScreenIdentityCheckScreenClosure1x4x6(private val viewModel: IdentityCheckViewModel) :
    (Boolean, Int?) -> Unit {
    override fun invoke(open: Boolean, drawableId: Int?) =
        viewModel.openCloseIdTypeDropdown(open, drawableId)
}
