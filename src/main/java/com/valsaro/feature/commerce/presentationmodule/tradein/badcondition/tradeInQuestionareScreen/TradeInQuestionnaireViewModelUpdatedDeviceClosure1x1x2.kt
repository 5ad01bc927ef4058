/*
 * Binds a view model and one updated device into a no-argument action. That action requests a
 * quote for the device through fetchQuoteForDevice.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

class TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1x2(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val updatedDevice: TradeInDevice
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchQuoteForDevice(updatedDevice)
    }
}
