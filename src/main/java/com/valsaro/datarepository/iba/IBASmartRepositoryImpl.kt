/*
 * Builds an IBAService on demand and wraps each call in a Flow that emits one RepositoryResult
 * converted by NetworkResponseMapper. An IOException triggers a single retry, in some cases after
 * a 2.5 second delay. Other exceptions reach the collector, and all upstream work runs on
 * Dispatchers.IO.
 */
package com.valsaro.datarepository.iba

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.iba.mappers.GetIBASettingsMapper
import com.valsaro.coredata.iba.model.GetIBASettingsRequest
import com.valsaro.coredata.iba.model.GetIBASettingsResponse
import com.valsaro.coredata.iba.model.UpdateIBASettingsRequest
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry

class IBASmartRepositoryImpl : Repository(), IBARepository {
    companion object

    /**
     * Passes the same authentication flag to both the base URL lookup and the factory, so the URL
     * choice and the client setup agree.
     */
    fun create(): IBAService {
        val name = APIServiceName.VASP
        val authenticated = isAuthenticated(null)
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(name, authenticated),
            IBAService::class.java,
            authenticated,
            false
        )
    }

    override fun getIBASettings(
        request: GetIBASettingsRequest, headers: Map<String, String>
    ): Flow<RepositoryResult<GetIBASettingsResponse, CommonApiError>> {
        return flow<RepositoryResult<GetIBASettingsResponse, CommonApiError>> {
            // The service is built inside the flow block, so each collection and each retry
            // creates one with the authentication state at that moment.
            val service = this@IBASmartRepositoryImpl.create()
            val response = service.getIBASettings(request, headers)
            emit(NetworkResponseMapper.mapToRepositoryResult(response, mapper = GetIBASettingsMapper))
        }.retry(
            retries = 1,
            predicate = { error ->
                if (error is IOException) {
                    // After this wait the block runs once more; a second IOException is thrown to
                    // the collector.
                    delay(2500L)
                    true
                } else false
            }
        ).flowOn(Dispatchers.IO)
    }

    override fun updateIBASettings(
        request: UpdateIBASettingsRequest, headers: Map<String, String>
    ): Flow<RepositoryResult<Unit, CommonApiError>> {
        return flow<RepositoryResult<Unit, CommonApiError>> {
            val service = this@IBASmartRepositoryImpl.create()
            val response = service.updateIBASettings(request, headers)
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        }.retry(
            retries = 1,
            predicate = { error ->
                val isNetworkError = error is IOException
                // Only wait before retrying when the request carries an id
                if (isNetworkError && !request.id.isNullOrBlank()) {
                    // With a blank or null id the predicate still returns true for an IOException,
                    // so the single retry happens immediately.
                    delay(2500L)
                }
                isNetworkError
            },
        ).flowOn(Dispatchers.IO)
    }
}
