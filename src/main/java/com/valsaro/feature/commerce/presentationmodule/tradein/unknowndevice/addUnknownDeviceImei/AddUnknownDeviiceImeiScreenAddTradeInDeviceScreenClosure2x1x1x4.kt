/*
 * Singleton no-argument callback that does nothing when invoked and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal object AddUnknownDeviiceImeiScreenAddTradeInDeviceScreenClosure2x1x1x4: () -> Unit
{
    override fun invoke() = Unit
}
