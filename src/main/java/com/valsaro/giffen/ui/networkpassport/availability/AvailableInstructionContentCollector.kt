/*
 * Collects each emitted content value and pushes a new view model screen state, built from the
 * current state plus that content's eligibility check screen.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class AvailableInstructionContentCollector(private val viewModel: AvailableInstructionPixelScreenViewModel) :
    FlowCollector<NetworkPassAEMContent> {

    override suspend fun emit(value: NetworkPassAEMContent) {
        updateContent(value)
    }

    private suspend fun updateContent(
        content: NetworkPassAEMContent,
    ) {
        // The current state is copied with only its first parameter replaced, so all other fields
        // carry over.
        viewModel.setScreenState(
            viewModel.availableInstructionPixelScreenState.copy(
                content.EligibilityCheckScreen
            )
        )
    }
}
