/*
 * Turns an optional trade-in device into a flow of DataResult that the following steps of the
 * condition-question chain read from.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x2(
    private val scope: CoroutineScope,
    private val model: TradeInQuestionnaireViewModel
) : suspend (TradeInDevice?) -> Flow<DataResult<TradeInDevice, ApiError>> {
    // Uses the given device, or falls back to the selected trade-in device
    override suspend operator fun invoke(device: TradeInDevice?): Flow<DataResult<TradeInDevice, ApiError>> {
        return device?.let {
            // flowOf emits this one Success and then completes, so the view model is not asked for
            // a device when one is already given.
            flowOf(DataResult.Success(it))
        } ?: model.getSelectedTradeInDevice()
    }

}
