/*
 * Applies a successful load of the condition questions in one atomic state update. The pair's
 * second element, the question list, becomes aemDeviceConditionsQuestions. Its first element, the
 * device, becomes tradeInDevice. The same update clears isLoading.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import kotlinx.coroutines.flow.update

class ConditionQuestionsSuccessHandler(
    private val viewModel: TradeInQuestionnaireViewModel
) : (Pair<TradeInDevice, List<TradeInQuestion>>) -> Unit {
    override fun invoke(
        pair: Pair<TradeInDevice, List<TradeInQuestion>>
    ) {
        viewModel.mutableUiState.update {
            it.copy(
                aemDeviceConditionsQuestions = pair.second,
                tradeInDevice = pair.first,
                isLoading = false
            )
        }
    }
}
