/*
 * Adapts the view model into a lookup function that maps an address usage type to its detail state
 * by calling getAddressDetailState.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressInfoContentClosure1x3x3(private val viewModel: AddressInfoViewModel) :
    (AddressUsageType) -> AddressDetailState {
    override fun invoke(type: AddressUsageType): AddressDetailState {
        return viewModel.getAddressDetailState(type)
    }
}
