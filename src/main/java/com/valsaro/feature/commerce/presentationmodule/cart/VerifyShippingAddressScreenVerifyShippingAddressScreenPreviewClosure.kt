package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Empty action passed to the screen in the preview.
 */
internal object VerifyShippingAddressScreenVerifyShippingAddressScreenPreviewClosure : Function0<Unit> {

    /**
     * Does nothing, so tapping in a preview has no effect.
     */
    override fun invoke() {
    }
}
