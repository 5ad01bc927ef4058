/*
 * Turns a Throwable into a GeneralError result and emits it to the given collector. Its parameters
 * match the action shape that Flow.catch takes.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x3 : suspend (FlowCollector<DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>>,
        throwable: Throwable,
    ) {
        // The throwable is wrapped whole, so downstream collectors see the failure as an ordinary
        // DataResult item that still carries the original exception.
        collector.emit(DataResult.Error.GeneralError(throwable))
    }
}
