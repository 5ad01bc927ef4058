/*
 * Turns a thrown exception into a value. Given the downstream collector and the Throwable, it
 * emits DataResult.Error.GeneralError wrapping that throwable. This matches the shape of a flow
 * catch action, so failures reach collectors as an error result.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

class TradeInQuestionnaireViewModelGetSelectedTradeInDeviceClosure2 :
    suspend (FlowCollector<DataResult<TradeInDevice, ApiError>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DataResult<TradeInDevice, ApiError>>, e: Throwable) {
        collector.emit(DataResult.Error.GeneralError(e))
    }
}
