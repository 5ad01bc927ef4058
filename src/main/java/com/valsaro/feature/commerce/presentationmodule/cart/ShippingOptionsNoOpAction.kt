package com.valsaro.feature.commerce.presentationmodule.cart

// This object represents a no-operation function for shipping options.
// It is passed to the error handler when no action needs to be performed.
internal object ShippingOptionsNoOpAction : () -> Unit {
    // This function does nothing, serving as a placeholder.
    override fun invoke() {}
}
