package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

/** Copies the eligibility check screen of each emitted AEM content into the screen state. */
class ContentCollector(
    val model: AvailableInstructionOtherScreenViewModel
) : FlowCollector<NetworkPassAEMContent> {
    override suspend fun emit(value: NetworkPassAEMContent) {
        collectContent(value)
    }

    suspend fun collectContent(content: NetworkPassAEMContent) {
        // Reads the current state at call time and replaces only the first copy parameter with the
        // eligibility check screen, so other state fields keep their values.
        model.setAvailableInstructionOtherScreenState(
            model.availableInstructionOtherScreenState.copy(content.EligibilityCheckScreen)
        )
    }
}
