/*
 * Three-argument callback that forwards the usage type, a Boolean and an optional string to
 * openCloseDropdown on the receiver, cast to AddressInfoViewModel on each call.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressInfoContentClosure1x3x15(private val receiver: Any) :
    Function3<AddressUsageType, Boolean, String?, Unit> {
    override operator fun invoke(p0: AddressUsageType, p1: Boolean, p2: String?) {
        return (this.receiver as AddressInfoViewModel).openCloseDropdown(p0, p1, p2)
    }
}
