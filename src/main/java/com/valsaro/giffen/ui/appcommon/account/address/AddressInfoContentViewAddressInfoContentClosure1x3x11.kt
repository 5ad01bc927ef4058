/*
 * Two-argument callback that casts the stored receiver to AddressInfoViewModel and forwards the
 * optional content and flag, in order, to navigateToAddressEdit; a receiver of another type fails
 * the cast.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent

internal class AddressInfoContentViewAddressInfoContentClosure1x3x11(private val receiver: Any) :
    Function2<AddressInfoAEMContent?, Boolean, Unit> {
    override operator fun invoke(p0: AddressInfoAEMContent?, p1: Boolean) {
        return (this.receiver as AddressInfoViewModel).navigateToAddressEdit(p0, p1)
    }
}
