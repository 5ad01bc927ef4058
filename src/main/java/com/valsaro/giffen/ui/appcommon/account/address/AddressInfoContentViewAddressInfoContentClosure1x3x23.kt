/*
 * Adapts the view model into a one-argument callback that hands a possibly null content object to
 * navigateBackToAddressConfirmation, adding no logic of its own.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent

internal class AddressInfoContentViewAddressInfoContentClosure1x3x23(
    private val viewModel: AddressInfoViewModel
) : (AddressInfoAEMContent?) -> Unit {
    override fun invoke(type: AddressInfoAEMContent?) {
        viewModel.navigateBackToAddressConfirmation(type)
    }
}
