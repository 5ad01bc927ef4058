/*
 * Handles the result of a network test run as part of a device-help fix. Success reports
 * analytics, marks the issue as network-tested and stores new test times from the loaded config.
 * An error reports its code and message. Any other result is only logged. Every branch then ends
 * by marking the fix completed.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.devicehelp.analytics.DeviceHelpAnalytics
import kotlinx.coroutines.flow.FlowCollector

class FixCompletionCollector(
    val issue: RecentIssue,
    val model: DeviceHelpProgressViewModel
) : FlowCollector<RepositoryResult<Unit, CommonApiError>> {
    /**
     * Called once for each result the upstream flow emits, so several results would complete the
     * fix several times.
     */
    override suspend fun emit(repositoryResult: RepositoryResult<Unit, CommonApiError>) {
        when (repositoryResult) {
            is RepositoryResult.Success -> {
                DeviceHelpAnalytics.reportNetworkTestSuccess()
                issue.isNetworkTested = true
                // The config is loaded here on every success to obtain the device-help settings
                // used for the new test times.
                model.repository.setNewNetworkTestTimes(model.loadConfigUseCase.invoke().deviceHelp)
                TmoLog.d("<DeviceHelp> Successfully on network test called")
            }
            is RepositoryResult.Error -> {
                // errorBody may be null, and the analytics then get a null message.
                DeviceHelpAnalytics.reportNetworkTestFailure(repositoryResult.errorCode, repositoryResult.errorBody?.message)
                TmoLog.w("<DeviceHelp> Error while network test: ${repositoryResult.errorBody}")
            }
            else -> {
                TmoLog.d("<DeviceHelp> Network test is not triggered, continue with the device test handling only")
            }
        }
        // This runs after the when block in every branch, so a failed or skipped network test
        // still completes the fix.
        model.setFixCompletedState(issue)
    }
}
