/*
 * Reports the outcome of a context store request to the debug log by acting as a flow collector:
 * each emitted result goes to logResult, which writes one line for success or one for error.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the result of the Context Store API call, whether success, or error
 */
object ContextStoreResultLogger : FlowCollector<RepositoryResult<ContextStoreResponse, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<ContextStoreResponse, CommonApiError>) {
        logResult(value)
    }

    private fun logResult(result: RepositoryResult<ContextStoreResponse, CommonApiError>) {
        if (result is RepositoryResult.Success) {
            TmoLog.d("context_store: Call Us request was successful")
        } else if (result is RepositoryResult.Error) {
            TmoLog.d("context_store: Call Us request failed")
        }
    }
}
