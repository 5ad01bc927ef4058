/*
 * Turns an exception thrown while issue fixes run into the view model's error state for the given
 * recent issue. It takes the flow collector and the exception, but uses only the exception and
 * emits nothing to the collector.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class DeviceHelpProgressViewModelExecuteIssueFixesClosure2(
    private val model: DeviceHelpProgressViewModel,
    private val recentIssue: RecentIssue
) : suspend (FlowCollector<RepositoryResult<Unit, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Unit, CommonApiError>>, e: Throwable) {
        // localizedMessage may be null, in which case the message ends with the text "null".
        val errorMsg = "Fixes failed with exception, : ${e.localizedMessage}"
        // Error handling, including any cleanup of the recent issue, is left to the view model's
        // setStateOnError.
        model.setStateOnError(errorMsg, recentIssue)
    }
}
