/*
 * Starts the trade-in pricing chain for one VerifyTradeInDeviceFlow content value, all inside
 * DataResult. The temporary trade-in device is loaded first. That result goes through the 1x1x1
 * step, built with the shared scope and view model. The 1x1x2 step then takes the content and ends
 * the chain in a pair of device and content.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x1(
    private val model: VerifyTradeInDeviceConditionViewModel,
    private val scope: CoroutineScope,
) : suspend (VerifyTradeInDeviceFlow) -> Flow<DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>> {
    /**
     * The parameter named flow is the content value, not a coroutine Flow.
     */
    override suspend fun invoke(flow: VerifyTradeInDeviceFlow) =
        model.getTempTradeInDeviceUseCase()
            .dataResultFlatMapConcat(VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x1x1(scope, model))
            .dataResultMap(VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x1x2(flow))
}
