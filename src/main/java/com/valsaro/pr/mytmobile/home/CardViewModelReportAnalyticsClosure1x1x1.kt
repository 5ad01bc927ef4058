/*
 * Logs an exception from the card-click Pega event flow at error level. Its signature matches a
 * Flow catch action, and it neither emits a fallback value nor rethrows.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class CardViewModelReportAnalyticsClosure1x1x1 :
    suspend (FlowCollector<RepositoryResult<Unit, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Unit, CommonApiError>>, e: Throwable) {
        TmoLog.e("<Pega> sending Card click pegaEvent exception: $e")
    }
}
