/*
 * Receives the installed flag at the end of the status check and logs it. It calls the view
 * model's navigateToNextAction only when the flag is true, so false leaves the screen as it is.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ESimDownloadCompleteCollector(private val viewModel: ESimDownloadViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onDownloadStatus(value)
    }

    private suspend fun onDownloadStatus(isDownloadComplete: Boolean) {
        TmoLog.d("Giffen checkESIMDownloadStatus() isDownloadComplete:$isDownloadComplete")
        if (isDownloadComplete)
            viewModel.navigateToNextAction.invoke()
    }
}
