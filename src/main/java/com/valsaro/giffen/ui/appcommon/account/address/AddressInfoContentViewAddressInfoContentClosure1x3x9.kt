/*
 * Wraps the view model as an (index, content) callback that forwards a chosen suggestion to
 * selectSuggestedAddress unchanged.
 */
package com.valsaro.giffen.ui.appcommon.account.address

internal class AddressInfoContentViewAddressInfoContentClosure1x3x9(private val viewModel: AddressInfoViewModel) :
    (Int, String?) -> Unit {
    override fun invoke(index: Int, content: String?) {
        viewModel.selectSuggestedAddress(
            index,
            content
        )
    }
}
