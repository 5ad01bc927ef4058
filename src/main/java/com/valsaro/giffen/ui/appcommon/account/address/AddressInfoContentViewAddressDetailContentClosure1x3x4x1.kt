/*
 * No-argument action that calls openCloseDropdown for its address usage type with false and a null
 * string, which is the same call the Backspace handler makes.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressDetailContentClosure1x3x4x1(
    private val openCloseDropdown: (AddressUsageType, Boolean, String?) -> Unit,
    private val addressUsageType: AddressUsageType,
) : () -> Unit {
    override fun invoke() {
        openCloseDropdown(addressUsageType, false, null)
    }
}
