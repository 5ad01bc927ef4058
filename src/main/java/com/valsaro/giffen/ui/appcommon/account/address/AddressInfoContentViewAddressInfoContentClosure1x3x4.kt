/*
 * Adapts the view model into a three-argument callback that forwards the usage type, a flag and a
 * possibly null date string to openCloseDropdown.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressInfoContentClosure1x3x4(private val viewModel: AddressInfoViewModel) :
    (AddressUsageType, Boolean, String?) -> Unit {
    override fun invoke(type: AddressUsageType, proceed: Boolean, date: String?) {
        viewModel.openCloseDropdown(type, proceed, date)
    }
}
