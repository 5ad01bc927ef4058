/*
 * A stateless no-op callback that ignores both its index and boolean arguments.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

internal object CheckoutScreenCheckoutPreviewClosure3 : Function2<Int, Boolean, Unit> {
    override fun invoke(index: Int, newValue: Boolean) {
    }
}
