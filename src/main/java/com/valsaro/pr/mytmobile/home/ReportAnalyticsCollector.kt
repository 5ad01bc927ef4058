/*
 * Collects results of sending a card-click Pega event. An Error result is logged at debug level
 * with its error body, and any other result is ignored.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for card click Pega event results
 */
class ReportAnalyticsCollector: FlowCollector<RepositoryResult<Unit, CommonApiError>> {
    override suspend fun emit(result: RepositoryResult<Unit, CommonApiError>) {
        when (result) {
            is RepositoryResult.Error -> TmoLog.d("<Pega> sending Card click pegaEvent error: ${result.errorBody}")
            else -> Unit
        }
    }

    companion object {
        /**
         * The collector holds no state, so this one instance can be shared.
         */
        val instance = ReportAnalyticsCollector()
    }
}
