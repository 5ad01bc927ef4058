package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/* Error handler for the page event flow: logs the failure and emits nothing. */
internal class FusionRepositoryImplReportPageEventAsyncClosure1x4 :
    suspend (FlowCollector<RepositoryResult.Success<String>>, Throwable) -> Unit {
    /**
     * Swallows the error after logging, so the flow completes without emitting a result and the
     * caller sees no failure.
     */
    override suspend fun invoke(collector: FlowCollector<RepositoryResult.Success<String>>, e: Throwable) {
        TmoLog.e("reportPageEvent", e)
    }
}
