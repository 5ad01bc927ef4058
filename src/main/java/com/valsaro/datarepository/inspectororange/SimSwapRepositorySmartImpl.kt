/*
 * Exposes SIM swap operations as cold flows that each emit a single RepositoryResult. Every
 * orchestrator operation builds a fresh SimApiService, calls one endpoint with the caller's
 * payload and maps the raw response through NetworkResponseMapper. getContent first looks up a
 * cached entity in dataStore and only calls the card-engine service on a miss. All flow bodies run
 * on a dedicated thread-pool dispatcher, so collectors on the main thread are not blocked by
 * network or cache work.
 */
package com.valsaro.datarepository.inspectororange

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.inspectororange.dto.DeviceDetailsRequest
import com.valsaro.coredata.inspectororange.dto.DeviceDetailsResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.coredata.inspectororange.dto.ReserveSimRequest
import com.valsaro.coredata.inspectororange.dto.SimSwapStatusRequest
import com.valsaro.coredata.inspectororange.dto.SimSwapStatusResponse
import com.valsaro.coredata.inspectororange.dto.SimSwapSubmitRequest
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.coredata.inspectororange.dto.ValidatePlanRequest
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.datarepository.profile.ProfileRepositoryImpl
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Locale

class SimSwapRepositorySmartImpl(val dataStore: DataStore) : Repository(), SimSwapRepository {
    /**
     * Each flow below is moved onto this dispatcher with flowOn. Its executor is labelled with
     * ProfileRepositoryImpl's simple name.
     */
    val dispatcher = CommonThreadPoolExecutor(ProfileRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()

    /**
     * Read once at construction, so a locale change afterwards does not alter the content cache
     * key for this instance.
     */
    val language = Locale.getDefault().language

    /**
     * Called on every request, so the base URL and auth state are resolved again each time rather
     * than cached in a field.
     */
    fun createSimApiService(): SimApiService {
        val serviceName = APIServiceName.ORCHESTRATOR
        val authState = isAuthenticated(AuthState.AUTH)
        val baseUrl = apiUrlManager.getApiBaseUrl(serviceName, authState)
        return apiServiceFactory.create(
            baseUrl,
            SimApiService::class.java,
            authState,
            false
        )
    }

    /**
     * Same construction as createSimApiService but for the CARDENGINE service, which serves only
     * the SIM swap content.
     */
    fun createSimContentApiService(): SimContentApiService {
        val serviceName = APIServiceName.CARDENGINE
        val authState = isAuthenticated(AuthState.AUTH)
        val baseUrl = apiUrlManager.getApiBaseUrl(serviceName, authState)
        return apiServiceFactory.create(
            baseUrl,
            SimContentApiService::class.java,
            authState,
            false
        )
    }

    /**
     * Nothing runs until the flow is collected, and each collection sends a new request.
     */
    override fun deviceDetails(payload: DeviceDetailsRequest): Flow<RepositoryResult<DeviceDetailsResponse, SimSwapErrorResponse>> = flow {
        val response = createSimApiService().deviceDetails(payload)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun getContent(): Flow<RepositoryResult<SimSwapContentResponse, DabApiError>> = flow {
        // The template inserts authState, then a literal dot, so with language "en" the key reads
        // "<authState>.SIM_SWAP_CONTENT.en", keeping content apart per auth state and language.
        val simSwapContentKey = "$authState.$SIM_SWAP_CONTENT.$language"
        //simSwapContentKey will provide cached response based on time to live set
        val cachedResponse = dataStore.getEntityByName<SimSwapContentResponse>(simSwapContentKey, moshiLegacy = false)
        // A cache hit emits Success directly and skips the network entirely.
        cachedResponse?.let {
        emit(RepositoryResult.Success(it))
    } ?: run {
        // On a miss, the mapper receives a closure built from this repository and the same key
        // used for the lookup.
        val response = createSimContentApiService().getContent()
        emit(
            NetworkResponseMapper.mapToRepositoryResult(
                response,
                SimSwapRepositorySmartImplGetContentResultClosure1x2x1(this@SimSwapRepositorySmartImpl, simSwapContentKey)
            )
        )
    }
    }.flowOn(dispatcher)

    companion object {
        const val SIM_SWAP_CONTENT = "SIM_SWAP_CONTENT"
    }

    override fun reserve(payload: ReserveSimRequest): Flow<RepositoryResult<ReserveResponse, SimSwapErrorResponse>> = flow {
        val response = createSimApiService().reserve(payload)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun simSwapStatus(payload: SimSwapStatusRequest): Flow<RepositoryResult<SimSwapStatusResponse, SimSwapErrorResponse>> = flow {
        val response = createSimApiService().simSwapStatus(payload)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    override fun simSwapSubmit(payload: SimSwapSubmitRequest): Flow<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> = flow {
        val response = createSimApiService().simSwapSubmit(payload)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)

    /**
     * The success type is Unit, so collectors only learn whether validation passed or which
     * SimSwapErrorResponse came back.
     */
    override fun validatePlan(payload: ValidatePlanRequest): Flow<RepositoryResult<Unit, SimSwapErrorResponse>> = flow {
        val response = createSimApiService().validatePlan(payload)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(dispatcher)
}
