/*
 * Adds condition questions and promotions to a trade-in device. It fetches questions for the
 * device's carrier, make and model, then filters them and marks them checked in a device copy.
 * That copy goes to the promo-pricing use case, and the result is another copy that holds the
 * SKU's applicable promotions. The question flow and the pricing flow are chained with
 * dataResultMap and dataResultFlatMapConcat, so the returned flow carries the final device.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow

internal class TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x3(
    private val model: TradeInQuestionnaireViewModel
) : suspend (TradeInDevice) -> Flow<DataResult<TradeInDevice, ApiError>> {
    /**
     * Example: if the use case returns three questions and two have language "ENGLISH", the device
     * copy holds those two in their original order, both with isChecked true. A null sku sets
     * applicablePromotions to null, which replaces any promotions the device already had.
     */
    override suspend operator fun invoke(device: TradeInDevice): Flow<DataResult<TradeInDevice, ApiError>> {

        // Questions are fetched by carrier, make and model; only entries whose language is exactly
        // "ENGLISH" are kept, each starting with its good answer (checked) until its box is marked.
        return model.getDeviceConditionQuestionsUseCase(
            device.productData.carrier,
            device.productData.make,
            device.productData.model
        ).dataResultMap { questions ->
            device.copy(questions = questions.filter { it.language == "ENGLISH" }.map { it.copy(isChecked = true) })

        }.dataResultFlatMapConcat { selectedDevice ->
            model.getProductPromoPricingForTradeInDeviceUseCase(selectedDevice).dataResultMap { sku: PromoPricingSku? ->
                selectedDevice.copy(applicablePromotions = sku?.applicablePromotions)
            }
        }
    }
}
