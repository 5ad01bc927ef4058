/*
 * Second singleton no-argument callback; invoking it has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

internal object AddTradeInDeviceScreenAddTradeInDeviceScreenClosure1x1x2 : () -> Unit {
    override fun invoke() = Unit
}
