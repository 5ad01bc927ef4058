/*
 * Callback of type (String) -> Unit that ignores its argument and does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

internal object VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure3x5x3x2 : (String) -> Unit {

    override fun invoke(value: String) = Unit
}
