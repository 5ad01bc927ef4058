/*
 * Logs each Boolean it receives and, only for true, tells the model to navigate to the next
 * action; false does nothing further.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ESimDownloadCompleteCollector(private val model: ESimDownloadViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        TmoLog.d("Giffen checkESIMDownloadStatus() isDownloadComplete:$value")
        if (value) {
            model.navigateToNextAction()
        }
    }
}
