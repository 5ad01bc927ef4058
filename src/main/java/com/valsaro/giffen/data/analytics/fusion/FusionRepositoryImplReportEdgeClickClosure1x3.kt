/*
 * Error handler for the edge-click flow: given the downstream collector and the thrown error, it
 * logs the error under the reportClick tag.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error path for reportEdgeClick — logs the error.
 */
internal class FusionRepositoryImplReportEdgeClickClosure1x3 :
    suspend (FlowCollector<RepositoryResult.Success<String>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult.Success<String>>,
        e: Throwable,
    ) {
        // Nothing is emitted into the collector here, so the failure produces no success result.
        TmoLog.e("reportClick", e)
    }
}
