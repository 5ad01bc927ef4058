package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

// No-op trade in result callback used by the preview.
internal object VerifyTradeInPromotionValueScreenPreviewTradeInNOPromotionValueScreenClosure : (Boolean) -> Unit {
    /**
     * Does nothing, so the preview can render without a nav controller.
     */
    override fun invoke(isTradeInSuccessOrPartialSuccess: Boolean) {}
}
