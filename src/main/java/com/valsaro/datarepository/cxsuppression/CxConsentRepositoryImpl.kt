/*
 * Sends a consent request to the orchestrator API and emits the reply as one repository result.
 * Each collection builds a fresh service client, so the authentication state is read when the call
 * is made.
 */
package com.valsaro.datarepository.cxsuppression

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.cxsuppression.CxConsentRequest
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.ResponseBody

class CxConsentRepositoryImpl : Repository(), CxConsentRepository {

    fun createConsentService(): CxConsentService {
        val apiService = APIServiceName.ORCHESTRATOR
        val authenticated: Boolean = this.isAuthenticated(null)
        // The base URL and the client both depend on the authentication flag, so it is computed
        // once and used for both.
        val baseUrl = apiUrlManager.getApiBaseUrl(apiService, authenticated)
        return apiServiceFactory.create(
            baseUrl,
            CxConsentService::class.java,
            authenticated,
            false
        )
    }

    override fun getConsent(request: CxConsentRequest): Flow<RepositoryResult<ResponseBody, CommonApiError>> {
        // flowOn moves the client build and the network call onto the IO dispatcher, while
        // collection stays in the caller's context.
        return flow {
            val consentService = createConsentService()
            val response = consentService.getConsent(request)
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.flowOn(Dispatchers.IO)
    }
}
