/*
 * Handles the verified trade-in device result. On success it logs the device, stores it in the
 * product state when one is present, and then starts promo pricing. On an ApiError, the global
 * error handler gets a retry that reloads the verified device and a fallback that shows a global
 * error.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsViewModelGetVerifiedTradeInDeviceClosure1x1(private val model: ProductDetailsViewModel) : FlowCollector<DataResult<TradeInDevice?, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInDevice?, ApiError>) {
        value.onSuccess { verifiedTradeInDevice ->
            TmoLog.d(LOG_TAG, "Got Verified TradeInDevice: ${verifiedTradeInDevice?.verified}")
            verifiedTradeInDevice?.let { device ->
                val isTradeInAccepted = device.isTradeInAccepted ?: false
                val isTradeInSkipped = device.isTradeInSkipped ?: false
                val deviceCondition = device.tradeInQuote?.deviceCondition
                val quoteAmount = device.tradeInQuote?.quoteAmount
                TmoLog.d(LOG_TAG, "TradeInDevice is accepted: $isTradeInAccepted isSkipped: $isTradeInSkipped, condition: $deviceCondition, amount: $quoteAmount")
                TmoLog.d(LOG_TAG, "TradeInDevice quote: ${device.tradeInQuote}")
                model.updateProductState(tradeInDevice = device)
            }
            // This runs even when the device is null, so promo pricing loads whether or not a
            // verified trade-in exists.
            model.loadPromoPricing()
        }.onError(model.globalErrorHandler, model::loadVerifiedTradeInDevice, model::showGlobalError)
    }

    companion object {
        private const val LOG_TAG = "pdp"
    }
}
