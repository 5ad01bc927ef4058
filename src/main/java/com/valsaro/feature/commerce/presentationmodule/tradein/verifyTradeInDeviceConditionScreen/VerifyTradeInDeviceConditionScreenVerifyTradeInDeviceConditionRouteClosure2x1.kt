/*
 * A zero-argument bound reference to reloadUiState. The receiver must be a
 * VerifyTradeInDeviceConditionViewModel, or the cast in invoke throws ClassCastException.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionRouteClosure2x1(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    VerifyTradeInDeviceConditionViewModel::class.java,
    "reloadUiState",
    "reloadUiState()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as VerifyTradeInDeviceConditionViewModel).reloadUiState()
    }
}
