/*
 * Disposable-effect cleanup: when the effect leaves composition, it tells the view model the
 * payment SDK view closed.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.runtime.DisposableEffectResult

class PaymentScreenPaymentSDKViewInvokeInlinedOnDisposeClosure1x1(
    private val model: PaymentViewModel
) : DisposableEffectResult {
    override fun dispose() {
        model.onPaymentSDKViewClose()
    }
}
