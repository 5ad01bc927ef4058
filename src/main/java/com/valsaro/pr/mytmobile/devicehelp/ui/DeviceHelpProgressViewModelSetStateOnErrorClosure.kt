/*
 * Coroutine body that puts the device-help progress screen into its error state. It removes the
 * failed recent issue from the repository when one is given, logs the message, and then publishes
 * an OnError fix state carrying the same message.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope

class DeviceHelpProgressViewModelSetStateOnErrorClosure(
    private val recentIssue: RecentIssue?,
    private val errorMsg: String,
    private val model: DeviceHelpProgressViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null issue skips deletion, and the log and state update still run.
        recentIssue?.let { model.repository.deleteRecentIssue(it) }
        TmoLog.e("<DeviceHelp> $errorMsg")
        // This is set last, so observers see the error only after any deletion has run.
        model.fixStateLiveData.value = DeviceHelpProgressViewModel.FixState.OnError(errorMsg)
    }
}
