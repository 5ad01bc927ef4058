package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

// Used only for preview
internal object PdpTradeInDeviceBladeTradeInDeviceBladePreviewClosure1x1 : () -> Unit {
    /**
     * Deliberate no-op callback so the preview can render without wiring real actions.
     */
    override fun invoke() {}
}
