/*
 * Collects the results of a card dismissal and only logs them, with success at debug level and
 * error at error level including the error body.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

object DismissCardCollector : FlowCollector<RepositoryResult<Unit, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Unit, CommonApiError>) {
        handleResult(value)
    }

    /**
     * Results that are neither Success nor Error fail both checks and are ignored.
     */
    private fun handleResult(result: RepositoryResult<Unit, CommonApiError>) {
        if (result is RepositoryResult.Success) {
            TmoLog.d("<Card> Successfully dismissed card")
        } else if (result is RepositoryResult.Error) {
            TmoLog.e("<Card> Error while dismissing card: ${result.errorBody}")
        }
    }
}
