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

            // With no pending line, a primary line with an email leads to onPrimaryEmail,
            // otherwise to onNoMoreLines; any pending line leads to onMoreLines.
            if (lineExists == null) {
                if (primaryEmail != null) model.onPrimaryEmail()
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
