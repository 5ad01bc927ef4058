/*
 * Adapts the view model into a Boolean callback that passes its flag straight to
 * navigateToContactEdit.
 */
package com.valsaro.giffen.ui.appcommon.account.address

internal class AddressInfoContentViewAddressInfoContentClosure1x3x21(private val viewModel: AddressInfoViewModel) :
    (Boolean) -> Unit {
    override fun invoke(proceed: Boolean) {
        viewModel.navigateToContactEdit(proceed)
    }
}
