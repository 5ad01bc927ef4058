package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

// Used only for preview
internal object PdpTradeInDeviceBladeTradeInDeviceBladePreviewClosure1x2 : () -> Unit {
    /**
     * Second no-op preview callback, kept apart from the first one for a separate action slot.
     */
    override fun invoke() {}
}
