/*
 * Handles each result of removeTradeIn's save. On success it logs the removal with the device that
 * the first step stored, then calls onFinished. On error it hands the result to the global error
 * handler, shows the error through showGlobalError, and passes a retry action.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

class EditTradeInDeviceViewModelRemoveTradeInClosure1x2(
    private val viewModel: EditTradeInDeviceViewModel,
    private val tradeInDeviceAnalytics: AtomicReference<TradeInDevice?>,
    private val onFinished: () -> Unit
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) {
        value
            .onSuccess {
                // On success the device is always stored, because a null device only ever produces
                // an error and never reaches the save.
                viewModel.onRemoveTradeInDeviceEvent(
                    modelName = "Removing the trade-in device will remove the promotion",
                    tradeInDevice = tradeInDeviceAnalytics.get()
                )
                onFinished.invoke()
            }
            .onError(
                handler = viewModel.globalErrorHandler,
                action = { viewModel.removeTradeIn(onFinished) },
                block = viewModel::showGlobalError
            )
    }
}
