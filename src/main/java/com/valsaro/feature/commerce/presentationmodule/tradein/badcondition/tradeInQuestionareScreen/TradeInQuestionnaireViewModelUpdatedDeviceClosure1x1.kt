/*
 * Collects each emitted DataResult holding a trade-in device or an ApiError and routes it to
 * handler objects built around the questionnaire view model.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the view model and the device so that each emitted result can build its handlers from
 * them.
 */
class TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1(
    private val model: TradeInQuestionnaireViewModel,
    private val device: TradeInDevice
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {

    /**
     * Chains onSuccess and onError on the same value; only the second onError handler receives the
     * device, alongside the view model's globalErrorHandler.
     */
    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) {
        value
            .onSuccess(TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1x1(model))
            .onError(
                model.globalErrorHandler,
                TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1x2(model, device),
                TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1x3(model)
            )
    }
}
