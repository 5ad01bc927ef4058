/*
 * Enriches a device-and-content pair. Questions are fetched for the device's carrier, make and
 * model and attached to the device. Promo pricing is then fetched for that device. The result is
 * paired again with the original content.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow

internal class VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x2(
    private val model: VerifyTradeInDeviceConditionViewModel,
) : suspend (Pair<TradeInDevice, VerifyTradeInDeviceFlow>) -> Flow<DataResult<Pair<TradeInDevice, VerifyTradeInDeviceFlow>, ApiError>> {
    override suspend fun invoke(pair: Pair<TradeInDevice, VerifyTradeInDeviceFlow>) = with(pair) {
        // Questions are attached before pricing, so FetchTradeInDevicePromoPricing copies the
        // device that already holds them. In the other order, the pricing copy would lack the
        // questions.
        model.getDeviceQuestionsUseCase(
            first.productData.carrier,
            first.productData.make,
            first.productData.model,
        )
            .dataResultMap(TradeInDeviceWithQuestions(first))
            .dataResultFlatMapConcat(FetchTradeInDevicePromoPricing(model))
            .dataResultMap(PairWithVerifyFlow(second))
    }
}
