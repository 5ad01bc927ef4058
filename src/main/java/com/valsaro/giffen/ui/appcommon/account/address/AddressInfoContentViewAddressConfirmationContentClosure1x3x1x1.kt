/*
 * No-argument action that calls navigateBackToAddressConfirmation with the aemContent captured at
 * construction, so the pair can be passed wherever a plain () -> Unit is expected.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent

internal class AddressInfoContentViewAddressConfirmationContentClosure1x3x1x1(
    private val navigateBackToAddressConfirmation: (AddressInfoAEMContent) -> Unit,
    private val aemContent: AddressInfoAEMContent,
) : () -> Unit {
    override fun invoke() {
        navigateBackToAddressConfirmation(aemContent)
    }
}
