package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class BYODLinesCollector(private val viewModel: GetTransferPinViewModel) : FlowCollector<BYODLinesResponse> {
    override suspend fun emit(value: BYODLinesResponse) = handleBYODLines(value)

    suspend fun handleBYODLines(response: BYODLinesResponse) {
        TmoLog.i("Giffen getBYODLines() ")

        // A BYOD line is a non-primary line whose SIM intent is null or empty; primary lines never
        // count.
        val isLineBYOD = response.lines.firstOrNull { !it.isPrimary && it.simIntent.isNullOrEmpty() }
        val primaryLine = response.lines.firstOrNull { it.isPrimary }

        // A secondary line without a SIM intent is still open; otherwise choose by the primary line's e-mail
        if (isLineBYOD == null) {
            // With no open line left, a primary line with an e-mail goes to the hub; a missing
            // primary line or e-mail ends the flow.
            if (primaryLine?.contactDetails?.emailId != null) viewModel.goToHubAction()
            else viewModel.onNoMoreLines()
        }
        else viewModel.onMoreLines(null)
    }
}

// Variant for PrimaryLinePortInInfoViewModel, which builds this collector with itself.
fun BYODLinesCollector(
    viewModel: PrimaryLinePortInInfoViewModel
): FlowCollector<BYODLinesResponse> = object : FlowCollector<BYODLinesResponse> {

    override suspend fun emit(value: BYODLinesResponse) {
        handleBYODLines(value)
    }

    private suspend fun handleBYODLines(response: BYODLinesResponse) {
        TmoLog.i("Giffen getBYODLines() ")
        // A non-primary line without a SIM intent still needs to be set up
        val secondaryLine = response.lines.find {
            !it.isPrimary && it.simIntent.isNullOrEmpty()
        }
        val primaryLine = response.lines.find { it.isPrimary }
        // No unfinished secondary line means setup is done, so the next step depends only on
        // whether the primary line has an email.
        if (secondaryLine == null) {
            // A missing primary line is treated the same as one with no email.
            if (primaryLine?.contactDetails?.emailId != null) {
                viewModel.goToHubAction()
            } else {
                viewModel.onNoMoreLines()
            }
        } else {
            // Any secondary line with a null or empty SIM intent sends the user to finish the
            // remaining lines first.
            viewModel.onMoreLines(null)
        }
    }

}
