/*
 * Serves as the error handler for the consent request flow: it discards the throwable and emits
 * nothing, so a failure ends the flow quietly.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/**
 * Ignores upstream errors of the consent request.
 */
internal class HomeActivityViewModelSendCxRConsentClosure1x1() :
    suspend (FlowCollector<RepositoryResult<ResponseBody, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<ResponseBody, CommonApiError>>, e: Throwable) {
    }
}
