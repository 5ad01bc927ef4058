/*
 * Logs a failure from the edge-action reporting flow under its own tag.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class FusionRepositoryImplReportEdgeActionClosure1x4 :
    suspend (FlowCollector<RepositoryResult.Success<String>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult.Success<String>>,
        cause: Throwable,
    ) {
        // The collector goes unused, so no value is emitted for the failed event and only the
        // cause is logged.
        TmoLog.e("reportEdgeAction", cause)
    }
}
