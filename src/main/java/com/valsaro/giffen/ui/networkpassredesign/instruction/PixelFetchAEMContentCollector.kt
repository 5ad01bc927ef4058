/*
 * Collects AEM content for the Pixel instruction screen and writes its eligibility check screen
 * into the view model's screen state.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class PixelFetchAEMContentCollector(private val model: AvailableInstructionPixelScreenViewModel) :
    FlowCollector<NetworkPassAEMContent> {
    /**
     * Copies the current state and swaps only availableInstructionPixelAEM, keeping every other
     * field; each later emission overwrites the previous value.
     */
    private suspend fun updateEligibilityScreen(networkPassAEMContent: NetworkPassAEMContent) =
        model.setAvailableInstructionPixelScreenState(model.getAvailableInstructionPixelScreenState().copy(availableInstructionPixelAEM = networkPassAEMContent.EligibilityCheckScreen))
    override suspend fun emit(networkPassAEMContent: NetworkPassAEMContent) = updateEligibilityScreen(networkPassAEMContent)
}
