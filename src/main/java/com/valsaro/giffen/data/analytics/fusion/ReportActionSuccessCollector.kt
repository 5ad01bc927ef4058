/*
 * Discards every emitted report-action success, so collecting with it runs the upstream flow only
 * for its side effects.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

object ReportActionSuccessCollector : FlowCollector<RepositoryResult.Success<String>> {
    override suspend fun emit(value: RepositoryResult.Success<String>) {
        // Do Nothing
    }
}
