/*
 * Wraps a no-argument callback as a function object; each invoke forwards to it.
 */
package com.valsaro.giffen.ui.networkpassport.availability

internal class PhoneLockedScreenPhoneLockedScreenClosure2x1x1(
    private val onCompareNetworkClicked: () -> Unit
): () -> Unit {
    override fun invoke() {
        onCompareNetworkClicked()
    }
}
