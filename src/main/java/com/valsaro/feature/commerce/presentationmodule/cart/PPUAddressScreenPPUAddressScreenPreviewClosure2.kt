/*
 * Empty callback for places that require a lambda.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object PPUAddressScreenPPUAddressScreenPreviewClosure2 : () -> Unit {
    override fun invoke() {
    }
}
