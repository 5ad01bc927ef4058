/*
 * Accepts a string and ignores it, acting as a callback that does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

object VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure : (String) -> Unit {
    override fun invoke(text: String) {}
}
