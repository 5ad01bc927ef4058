/*
 * One-argument callback that forwards nullable content to navigateBackToAddressConfirmation,
 * casting the receiver on every call, so a receiver that is not an AddressInfoViewModel throws at
 * that point.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent

internal class AddressInfoContentViewAddressInfoContentClosure1x3x12(private val receiver: Any) :
    Function1<AddressInfoAEMContent?, Unit> {
    override operator fun invoke(p0: AddressInfoAEMContent?) {
        return (this.receiver as AddressInfoViewModel).navigateBackToAddressConfirmation(p0)
    }
}
