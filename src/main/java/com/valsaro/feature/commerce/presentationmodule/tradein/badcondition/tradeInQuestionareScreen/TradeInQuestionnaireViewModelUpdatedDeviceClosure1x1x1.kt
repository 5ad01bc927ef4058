/*
 * Stores an updated trade-in device in UI state, then sets the view model's readyToNavigateForward
 * flag to true. The state update always runs before the flag is set.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.update

class TradeInQuestionnaireViewModelUpdatedDeviceClosure1x1x1(
    private val viewModel: TradeInQuestionnaireViewModel
) : (TradeInDevice) -> Unit {

    override fun invoke(tradeInDevice: TradeInDevice) {
        viewModel.mutableUiState.update {
            it.copy(tradeInDevice = tradeInDevice)
        }
        viewModel.readyToNavigateForward = true
    }
}
