/*
 * Callback for a chosen trade-in device that ignores the device, logs the view model's
 * button-click analytics event, then runs onFinished.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

internal class EditTradeInDeviceViewModelCommitSelectedTradeInClosure1x1x1(
    private val viewModel: EditTradeInDeviceViewModel,
    private val onFinished: () -> Unit
) : (TradeInDevice?) -> Unit {
    override fun invoke(tradeInDevice: TradeInDevice?) {
        // Logged before onFinished, so the event is recorded even if onFinished throws.
        viewModel.onButtonClickAnalyticEvent()
        onFinished()
    }
}
