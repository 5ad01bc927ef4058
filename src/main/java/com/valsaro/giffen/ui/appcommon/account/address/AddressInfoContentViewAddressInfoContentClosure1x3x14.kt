/*
 * Looks up the detail state for a usage type by casting the receiver to AddressInfoViewModel and
 * returning getAddressDetailState's result unchanged.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressInfoContentClosure1x3x14(private val receiver: Any) :
    Function1<AddressUsageType, AddressDetailState> {
    override operator fun invoke(p0: AddressUsageType): AddressDetailState {
        return (this.receiver as AddressInfoViewModel).getAddressDetailState(p0)
    }
}
