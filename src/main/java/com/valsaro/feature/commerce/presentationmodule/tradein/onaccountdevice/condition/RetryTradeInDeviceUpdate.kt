/*
 * Binds a device and a quote flag to a callable that takes no arguments, so code accepting only a
 * plain action can trigger the view model's device update again.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

// Repeats the same device update with the original arguments.
internal class RetryTradeInDeviceUpdate(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
    private val tradeInDevice: TradeInDevice,
    private val callQuote: Boolean,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateTradeInDevice(tradeInDevice, callQuote)
    }
}
