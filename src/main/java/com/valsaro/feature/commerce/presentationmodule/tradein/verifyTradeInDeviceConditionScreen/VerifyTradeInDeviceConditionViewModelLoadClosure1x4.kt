/*
 * Marks the screen's UI state as Finished once the load flow ends. Its signature takes the flow's
 * collector and a nullable throwable, and both are ignored, so the same update happens with or
 * without a failure.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Handles final state update when the load flow completes.
 *
 * Sets UI displayState to Finished.
 */
internal class VerifyTradeInDeviceConditionViewModelLoadClosure1x4(
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : suspend (FlowCollector<DataResult<TradeInDevice, ApiError>>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DataResult<TradeInDevice, ApiError>>,
        e: Throwable?
    ) {
        // Only displayState changes; isError and other fields keep what earlier collectors set,
        // and nothing is emitted.
        viewModel.mutableUiState.update {
            it.copy(
                displayState = DisplayState.Finished
            )
        }
    }
}
