/*
 * Runs as the coroutine body launched by updateTradeInDevice, and the callQuote flag chooses the
 * path. Both paths end by collecting a flow of results with a handler that is given the view
 * model.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

/**
 * Updates the trade-in device: requests a quote when [callQuote] is set, otherwise
 * stores the device (temporarily when it is unknown) and reports the result.
 */
internal class VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure(
    private val callQuote: Boolean,
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
    private val tradeInDevice: TradeInDevice
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The quote handler is also given callQuote and the original device, along with the view
        // model.
        if (callQuote) {
            viewModel.getQuoteForTradeInDeviceUseCase(tradeInDevice).collect(
                VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure1x1(
                    viewModel,
                    tradeInDevice,
                    callQuote
                )
            )
        } else {
            // Known devices go through the update use case flow. Unknown devices are first saved
            // as temporary and then wrapped in a single Success, so both cases reach the same
            // handler.
            if (!tradeInDevice.isUnknown) {
                viewModel.updateSelectedTradeInDeviceUseCase(tradeInDevice)
            } else {
                viewModel.saveTempTradeInDeviceUseCase(tradeInDevice)
                flowOf(DataResult.Success(tradeInDevice))
            }.collect(VerifyTradeInDeviceConditionViewModelUpdateTradeInDeviceClosure1x2(viewModel))
        }
    }
}
