/*
 * Singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

internal object AddTradeInDeviceScreenAddTradeInDeviceScreenClosure1x1x1 : () -> Unit {
    override fun invoke() = Unit
}
