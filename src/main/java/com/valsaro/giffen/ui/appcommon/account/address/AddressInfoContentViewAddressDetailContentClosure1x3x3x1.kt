/*
 * Change handler that forwards each new value to onFieldValueChange as the ADDRESS field of its
 * address usage type, with the fixed number 40 as the last argument.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressDetailContentClosure1x3x3x1(
    private val onFieldValueChange: (AddressUsageType, AddressInfoFieldName, String, Int) -> Unit,
    private val addressUsageType: AddressUsageType,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onFieldValueChange(addressUsageType, AddressInfoFieldName.ADDRESS, value, 40)
    }
}
