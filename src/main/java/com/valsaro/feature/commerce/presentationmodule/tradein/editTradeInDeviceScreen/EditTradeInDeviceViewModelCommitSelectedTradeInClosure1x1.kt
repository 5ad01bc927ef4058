/*
 * Collects the commit result for a chosen trade-in device, passing only a success on to a nested
 * handler along with the view model and callback.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

class EditTradeInDeviceViewModelCommitSelectedTradeInClosure1x1(
    private val viewModel: EditTradeInDeviceViewModel,
    private val onComplete: () -> Unit,
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {
    override suspend fun emit(result: DataResult<TradeInDevice, ApiError>) {
        // No onError branch is attached, so failures get no handling in this collector.
        result.onSuccess(EditTradeInDeviceViewModelCommitSelectedTradeInClosure1x1x1(viewModel, onComplete))
    }
}
