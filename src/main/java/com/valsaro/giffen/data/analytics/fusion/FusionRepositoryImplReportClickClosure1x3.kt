/*
 * Handles a failure in the click-reporting flow by logging the cause under a fixed tag.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class FusionRepositoryImplReportClickClosure1x3 :
    suspend (FlowCollector<RepositoryResult.Success<String>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult.Success<String>>,
        cause: Throwable,
    ) {
        // Nothing is emitted or rethrown here; the collector goes unused and the error is only
        // logged.
        TmoLog.e("reportClick", cause)
    }
}
