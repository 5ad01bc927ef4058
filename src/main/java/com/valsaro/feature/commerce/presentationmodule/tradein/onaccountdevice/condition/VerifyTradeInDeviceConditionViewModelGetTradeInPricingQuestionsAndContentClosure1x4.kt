/*
 * Marks the view model's UI state Finished when invoked. Its parameters match the completion
 * action shape that Flow.onCompletion takes, though it reads neither the collector nor the cause.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x4(
    private val model: VerifyTradeInDeviceConditionViewModel,
) : suspend (FlowCollector<DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>>, Throwable?) -> Unit {
    /**
     * Because err is ignored, a null and a non-null err both end in Finished. The update call
     * reapplies the copy if the state changes concurrently, and copy keeps every other field.
     */
    override suspend fun invoke(
        collector: FlowCollector<DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>>,
        err: Throwable?,
    ) = model.mutableUiState.update { state ->
        state.copy(displayState = DisplayState.Finished)
    }
}
