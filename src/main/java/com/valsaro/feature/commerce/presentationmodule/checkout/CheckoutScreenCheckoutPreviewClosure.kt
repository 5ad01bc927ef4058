/*
 * A stateless no-op callback: invoking it takes no arguments and does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

internal object CheckoutScreenCheckoutPreviewClosure : Function0<Unit> {
    override fun invoke() {
    }
}
