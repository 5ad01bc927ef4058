package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ByodLinesCollector(
    private val model: EnterTransferDetailsViewModel
) : FlowCollector<BYODLinesResponse> {

    private suspend fun handleByodLines(response: BYODLinesResponse) {
        TmoLog.i("Giffen getBYODLines() ").run {
            // a non-primary line that has no SIM intent yet
            val lineExists =
                response.lines.find { line -> !line.isPrimary && line.simIntent.isNullOrEmpty() }
            val primaryEmail =
                response.lines.find { line -> line.isPrimary }?.contactDetails?.emailId

            // With no pending line, a primary line with an email leads to goToHubAction,
            // otherwise to onNoMoreLines; any pending line leads to onMoreLines.
            if (lineExists == null) {
                if (primaryEmail != null) model.goToHubAction()
                else model.onNoMoreLines()
            } else {
                model.onMoreLines(null)
            }
        }
    }

    override suspend fun emit(value: BYODLinesResponse) {
        handleByodLines(value)
    }
}

// Variant for SecondaryLineTransferViewModel, which builds this collector with itself.
fun ByodLinesCollector(
    viewModel: SecondaryLineTransferViewModel
): FlowCollector<BYODLinesResponse> = object : FlowCollector<BYODLinesResponse> {
    override suspend fun emit(value: BYODLinesResponse) {
        TmoLog.i("Giffen getBYODLines() ")

        // Finds the first non-primary line that has no SIM intent yet, meaning one still needs
        // setup.
        val secondaryLines = value.lines.find { !it.isPrimary && it.simIntent.isNullOrEmpty() }
        val primaryLine = value.lines.find { it.isPrimary }

        when {
            secondaryLines != null -> {
                viewModel.onMoreLines(null)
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
