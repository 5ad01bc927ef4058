/*
 * Takes network pass content from a flow and stores its ESimAvailabilityScreen part in the view
 * model's screen state.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AvailableConfirmScreenStateCollector(private val viewModel: AvailableConfirmScreenViewModel) : FlowCollector<NetworkPassAEMContent> {
    override suspend fun emit(value: NetworkPassAEMContent) {
        // copy keeps any other state fields, and the reassignment goes through the Compose-backed
        // setter.
        viewModel.availableConfirmScreenState = viewModel.availableConfirmScreenState.copy(
            availableConfirmScreenAEMModel = value.ESimAvailabilityScreen
        )
    }
}
