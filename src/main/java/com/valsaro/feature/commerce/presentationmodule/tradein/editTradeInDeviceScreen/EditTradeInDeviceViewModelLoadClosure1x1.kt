package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * Loads the trade-in devices for the current plan SOC and pairs them with the
 * index of the selected device, or null when no device is selected.
 */
internal class EditTradeInDeviceViewModelLoadClosure1x1(
    private val viewModel: EditTradeInDeviceViewModel,
) : suspend (TradeInDevice?) -> Flow<DataResult<Pair<ImmutableList<TradeInDevice>, Int?>, ApiError>> {

    /**
     * The plan SOC is read from the state at call time; a null selection pairs the list with a
     * null index.
     */
    override suspend fun invoke(selectedTradeIn: TradeInDevice?): Flow<DataResult<Pair<ImmutableList<TradeInDevice>, Int?>, ApiError>> =
        viewModel.getTradeInDevicesUseCase(viewModel.mutableUiState.value.planSoc).dataResultMap { tradeIns ->
            selectedTradeIn?.let {
                // indexOf uses equality, so a selected device missing from the new list gives -1,
                // the same as no selection.
                Pair(tradeIns, tradeIns.indexOf(it))
            } ?: Pair(tradeIns, null)
        }
}
