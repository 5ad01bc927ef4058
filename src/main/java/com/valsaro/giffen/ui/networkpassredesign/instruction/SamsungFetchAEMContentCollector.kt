/*
 * Collects AEM content for the Samsung instruction screen, storing each emitted eligibility check
 * screen in the view model state.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class SamsungFetchAEMContentCollector(private val model: AvailableInstructionSamsungScreenViewModel) :
    FlowCollector<NetworkPassAEMContent> {
    /**
     * Reads the current state, replaces just availableInstructionSamsungAEM through copy and saves
     * it with setScreenState, so the last emission wins.
     */
    private suspend fun updateEligibilityScreen(networkPassAEMContent: NetworkPassAEMContent) =
        model.setScreenState(model.getAvailableInstructionSamsungScreenState().copy(availableInstructionSamsungAEM = networkPassAEMContent.EligibilityCheckScreen))
    override suspend fun emit(networkPassAEMContent: NetworkPassAEMContent) = updateEligibilityScreen(networkPassAEMContent)
}
