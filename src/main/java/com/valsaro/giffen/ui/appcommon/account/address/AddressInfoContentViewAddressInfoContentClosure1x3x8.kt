/*
 * Adapts the view model into a field-change callback that passes the usage type, the changed
 * field, its new text and an integer to onFieldValueChange.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressInfoContentClosure1x3x8(
    private val viewModel: AddressInfoViewModel
) : (AddressUsageType, AddressInfoFieldName, String, Int) -> Unit {
    override fun invoke(
        type: AddressUsageType,
        fieldName: AddressInfoFieldName,
        value: String,
        day: Int
    ) {
        viewModel.onFieldValueChange(type, fieldName, value, day)
    }
}
