/*
 * Emits a caught throwable into the load flow's collector as a general error, so the failure
 * arrives as an ordinary result rather than ending collection with an exception.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Common exception emitter.
 * Wraps a caught exception into DataResult.Error.GeneralError and emits it.
 */
internal class VerifyTradeInDeviceConditionViewModelLoadClosure1x2 :
    suspend (FlowCollector<DataResult<TradeInDevice, ApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DataResult<TradeInDevice, ApiError>>,
        e: Throwable
    ) {
        // Every Throwable is wrapped without inspecting its type.
        collector.emit(DataResult.Error.GeneralError(e))
    }
}
