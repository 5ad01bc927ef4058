/*
 * Collects pricing results for the device-condition screen. Each emitted value goes to
 * applyPricingResult. That method passes a successful device and content pair to
 * PricingPairHandler. It passes errors to onError together with the view model's global error
 * handler, a do-nothing action and PricingErrorHandler, which stores the error.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.flow.FlowCollector

class VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x5(
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : FlowCollector<DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>> {
    suspend fun applyPricingResult(
        result: DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>
    ) {
        // The result of onSuccess is chained into onError. Here the action slot gets NoOpAction,
        // where the device-update collector puts a re-run of the update.
        result
            .onSuccess(PricingPairHandler(viewModel))
            .onError(
                handler = viewModel.globalErrorHandler,
                action = NoOpAction,
                block = PricingErrorHandler(viewModel)
            )
    }

    override suspend fun emit(value: DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>) =
        applyPricingResult(value)
}
