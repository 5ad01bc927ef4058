package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/**
 * Consumes the result of the consent request; neither Success nor Error needs further handling.
 */
object CxConsentResultCollector : FlowCollector<RepositoryResult<ResponseBody, CommonApiError>> {
    /**
     * Every result is discarded; collecting with this only drives the request to completion.
     */
    override suspend fun emit(value: RepositoryResult<ResponseBody, CommonApiError>) {
    }
}
