/*
 * Serves data pass listing and purchase by building an IDPService for the orchestrator API and
 * wrapping each call in a cold Flow. Nothing is sent until a collector subscribes; then each
 * collection calls createService, performs one request on Dispatchers.IO and emits a single
 * RepositoryResult mapped from the NetworkResponse.
 */
package com.valsaro.datarepository.orchestrator.idp

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.orchestrator.idp.model.IDPPurchaseRequest
import com.valsaro.coredata.orchestrator.idp.model.IDPResponse
import com.valsaro.coredata.orchestrator.idp.model.IdpPurchaseResponse
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository implementation for IDP operations.
 *
 * This repository handles:
 * - Fetching data passes
 * - Processing data pass purchases
 */
class IDPRepositoryImpl : Repository(), IDPRepository {

    fun createService(): IDPService {
        val serviceName = APIServiceName.ORCHESTRATOR
        // The auth state read here drives both the base URL and the factory's auth argument, and
        // it is read again on every call, so both follow the auth state current at that moment.
        val isAuth = isAuthenticated(AuthState.AUTH)
        val baseUrl = apiUrlManager.getMegApiBaseUrl(
            serviceName,
            isAuth
        )
        return apiServiceFactory.create(
            baseUrl,
            IDPService::class.java,
            isAuth,
            false
        )
    }

    override fun getDatapasses(): Flow<RepositoryResult<IDPResponse, IDPError>> = flow {
        val response = createService().getDatapasses()
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(Dispatchers.IO)

    override fun purchaseDataPass(
        request: IDPPurchaseRequest
    ): Flow<RepositoryResult<IdpPurchaseResponse, IDPError>> = flow {
        // Because the request runs inside the flow block, collecting the returned flow twice sends
        // the purchase request twice.
        val response = createService().purchaseDataPass(request)
        emit(NetworkResponseMapper.mapToRepositoryResult(response))
    }.flowOn(Dispatchers.IO)
}
