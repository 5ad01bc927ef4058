/*
 * Pairs a trade-in device with the question content list from
 * getAemTradeInQuestionsContentUseCase, so later steps receive both in one DataResult value.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import kotlinx.coroutines.flow.Flow

internal class TradeInQuestionnaireViewModelGetConditionQuestionsClosure1x4(
    private val model: TradeInQuestionnaireViewModel
) : suspend (TradeInDevice) -> Flow<DataResult<Pair<TradeInDevice, List<TradeInQuestion>>, ApiError>> {
    /**
     * The device is passed through unchanged and is not read here. The content list becomes the
     * second element of the pair.
     */
    override suspend operator fun invoke(device: TradeInDevice): Flow<DataResult<Pair<TradeInDevice, List<TradeInQuestion>>, ApiError>> =
        model.getAemTradeInQuestionsContentUseCase().dataResultMap { aemQuestions ->
            device to aemQuestions
        }

}
