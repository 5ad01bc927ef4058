/*
 * Collects results of sending a Pega card-view event. An Error result is logged at debug level
 * with its error body, and any other result is ignored.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for CardViewModelPegaCardViewEventClosure results
 */
class PegaCardViewEventCollector: FlowCollector<RepositoryResult<Unit, CommonApiError>> {
    override suspend fun emit(result: RepositoryResult<Unit, CommonApiError>) {
        when (result) {
            is RepositoryResult.Error -> TmoLog.d("<Pega> sending card view pegaEvent  error: ${result.errorBody}")
            else -> Unit
        }
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every collection.
         */
        val instance = PegaCardViewEventCollector()
    }
}
