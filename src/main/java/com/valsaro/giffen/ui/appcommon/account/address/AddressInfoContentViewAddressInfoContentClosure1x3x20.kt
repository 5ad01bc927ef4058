/*
 * Wraps the view model as an (index, content) callback that passes a picked suggested address to
 * selectSuggestedAddress unchanged.
 */
package com.valsaro.giffen.ui.appcommon.account.address

internal class AddressInfoContentViewAddressInfoContentClosure1x3x20(private val viewModel: AddressInfoViewModel) :
    (Int, String?) -> Unit {
    override fun invoke(index: Int, content: String?) {
        viewModel.selectSuggestedAddress(
            index,
            content
        )
    }
}
