/*
 * No-op callback whose invoke has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object PPUAddressScreenPPUAddressScreenPreviewClosure3 : () -> Unit {
    override fun invoke() {
    }
}
