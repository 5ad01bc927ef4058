/*
 * Collects the device list paired with the selected index and writes both into the shared UI
 * state, marking the screen finished and not loading. A success also sends a modal load event,
 * while failure goes to the global error handler with load and showGlobalError.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EditTradeInDeviceViewModelLoadClosure1x2(
    private val viewModel: EditTradeInDeviceViewModel,
) : FlowCollector<DataResult<Pair<ImmutableList<TradeInDevice>, Int?>, ApiError>> {

    override suspend fun emit(result: DataResult<Pair<ImmutableList<TradeInDevice>, Int?>, ApiError>) {
        result
            .onSuccess { (tradeIns, selected) ->
                viewModel.mutableUiState.update {
                    it.copy(
                        displayState = DisplayState.Finished,
                        tradeIns = tradeIns,
                        selectedIndex = selected ?: -1,
                        isLoading = false,
                    )
                }
                viewModel.onModalLoadEvent(
                    "Trade-In : Edit - Change Eligible Device",
                )
            }.onError(viewModel.globalErrorHandler, viewModel::load, viewModel::showGlobalError)
    }
}
