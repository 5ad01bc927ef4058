/*
 * Declares a consent request that yields a flow of repository results: a raw response body on
 * success, a common API error otherwise.
 */
package com.valsaro.datarepository.cxsuppression

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.CxConsentRequest
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

interface CxConsentRepository {
    fun getConsent(request: CxConsentRequest): Flow<RepositoryResult<ResponseBody, CommonApiError>>
}
