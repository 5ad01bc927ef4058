/*
 * Wraps the edit callback as a no-argument function and forwards each invocation to it unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

class VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x3x1x1(private val editTradeInDevice: () -> Unit) : () -> Unit {
    override fun invoke() {
        editTradeInDevice()
    }
}
