/*
 * No-op callback that does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object PPUAddressScreenPPUAddressScreenPreviewClosure : () -> Unit {
    override fun invoke() {
    }
}
