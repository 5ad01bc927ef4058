/*
 * Adapts the view model into a two-argument callback that forwards a possibly null content object
 * and a Boolean flag to navigateToAddressEdit, adding no logic.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent

internal class AddressInfoContentViewAddressInfoContentClosure1x3x22(
    private val viewModel: AddressInfoViewModel
) : (AddressInfoAEMContent?, Boolean) -> Unit {
    override fun invoke(type: AddressInfoAEMContent?, proceed: Boolean) {
        viewModel.navigateToAddressEdit(type, proceed)
    }
}
