/*
 * Another stateless zero-argument callback whose invocation has no effect at all.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

internal object CheckoutScreenCheckoutPreviewClosure4 : Function0<Unit> {
    override fun invoke() {
    }
}
