/*
 * Handles an error in the report-action flow by logging it under the reportAction tag; it emits
 * nothing to the collector, so no result follows the failure.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class FusionRepositoryImplReportActionClosure1x4 :
    suspend (FlowCollector<RepositoryResult.Success<String>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult.Success<String>>,
        e: Throwable
    ) {
        TmoLog.e("reportAction", e)
    }
}
