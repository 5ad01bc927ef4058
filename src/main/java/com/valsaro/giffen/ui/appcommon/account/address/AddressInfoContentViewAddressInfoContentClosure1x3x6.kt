/*
 * Adapts the view model into a Boolean callback that forwards its flag to onUseContactAsE911.
 */
package com.valsaro.giffen.ui.appcommon.account.address

internal class AddressInfoContentViewAddressInfoContentClosure1x3x6(private val viewModel: AddressInfoViewModel) :
    (Boolean) -> Unit {
    override fun invoke(proceed: Boolean) {
        viewModel.onUseContactAsE911(proceed)
    }
}
