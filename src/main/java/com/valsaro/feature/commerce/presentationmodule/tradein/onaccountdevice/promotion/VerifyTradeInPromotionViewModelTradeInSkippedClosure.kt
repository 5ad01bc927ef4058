/*
 * A single shared instance serves as a zero-argument callback wherever one must be passed.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

// No-op action.
internal object VerifyTradeInPromotionViewModelTradeInSkippedClosure : () -> Unit {

    override fun invoke() {
    }
}
