/*
 * Four-argument callback for field edits: casts the receiver to AddressInfoViewModel and passes
 * the usage type, field name, new text and an Int to onFieldValueChange unchanged and in order.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressInfoContentClosure1x3x19(private val receiver: Any) :
    Function4<AddressUsageType, AddressInfoFieldName, String, Int, Unit> {
    override operator fun invoke(
        p0: AddressUsageType,
        p1: AddressInfoFieldName,
        p2: String,
        p3: Int
    ) {
        return (this.receiver as AddressInfoViewModel).onFieldValueChange(p0, p1, p2, p3)
    }
}
