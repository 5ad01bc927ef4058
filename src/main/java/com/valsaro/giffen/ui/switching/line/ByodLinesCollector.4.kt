package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ByodLinesCollector(
    val viewModel: SecondaryLineTransferViewModel
) : FlowCollector<BYODLinesResponse> {
    override suspend fun emit(value: BYODLinesResponse) {
        TmoLog.i("Giffen getBYODLines() ")

        // Finds the first non-primary line that has no SIM intent yet, meaning one still needs
        // setup.
        val secondaryLines = value.lines.find { !it.isPrimary && it.simIntent.isNullOrEmpty() }
        val primaryLine = value.lines.find { it.isPrimary }

        when {
            secondaryLines != null -> {
                viewModel.onBYODLinesFound(null)
            }

            else -> { // no secondary line without a SIM intent
                // a primary line with a contact e-mail leads to the hub
                primaryLine?.contactDetails?.emailId?.let {
                    viewModel.goToHubAction()
                } ?: run {
                    viewModel.onNoMoreLines()
                }
            }
        }
    }
}
