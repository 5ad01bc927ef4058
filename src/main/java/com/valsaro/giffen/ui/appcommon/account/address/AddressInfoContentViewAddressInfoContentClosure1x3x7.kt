/*
 * Adapts the view model into an (index, content) callback that forwards a picked entry to
 * selectState unchanged.
 */
package com.valsaro.giffen.ui.appcommon.account.address

internal class AddressInfoContentViewAddressInfoContentClosure1x3x7(private val viewModel: AddressInfoViewModel) : (Int, String?) -> Unit {
    override fun invoke(index: Int, content: String?) {
        viewModel.selectState(
            index,
            content
        )
    }
}
