/*
 * Wraps the view model's content reload as a no-argument function, for use as a retry action.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

internal class VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentEmitClosure1x2x2(
    private val model: VerifyTradeInPromotionViewModel,
) : () -> Unit {
    override fun invoke() {
        model.getAEMTradeInConfirmationContent()
    }
}
