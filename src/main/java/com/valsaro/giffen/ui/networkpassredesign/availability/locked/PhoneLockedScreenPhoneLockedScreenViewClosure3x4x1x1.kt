/*
 * Function object that passes each call straight to the compare-network callback given at
 * construction.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

internal class PhoneLockedScreenPhoneLockedScreenViewClosure3x4x1x1(private val onCompareNetworkClicked: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onCompareNetworkClicked()
    }
}
