/*
 * Matches a flow catch handler's signature. It logs the error and emits nothing, so the failed
 * flow ends without a value.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class ReportEdgePageEventErrorHandler() : suspend (FlowCollector<RepositoryResult.Success<String>>, Throwable) -> Unit {
  override suspend operator fun invoke(
      collector: FlowCollector<RepositoryResult.Success<String>>,
      error: Throwable
  ) {
    TmoLog.e("reportPageEvent", error)
  }
}
