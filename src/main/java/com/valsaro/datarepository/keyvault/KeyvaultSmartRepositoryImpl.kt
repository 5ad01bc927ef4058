/*
 * Serves JWK public keys as a flow. It emits a cached copy from the data store when one exists
 * under a key built from the auth state; otherwise it fetches the keys from the keyvault API and
 * stores the JSON with an expiry. getJwkPublicKeys checks the cache, and getJwkKeysFromKeyvault
 * does the fetch through the service that createKeyvaultApiService builds. The flow runs on the
 * injected dispatcher.
 */
package com.valsaro.datarepository.keyvault

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.keyvault.dto.JWKResponseDTO
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class KeyvaultSmartRepositoryImpl(
    internal val dataStore: DataStore,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(
        KeyvaultSmartRepositoryImpl::class.java.simpleName
    ).asCoroutineDispatcher()
) : Repository(), KeyvaultRepository {

    /**
     * Maps the network call into a RepositoryResult, passing a callback that receives the decoded
     * response and a lifetime in seconds.
     */
    private suspend fun getJwkKeysFromKeyvault(
        entityName: String,
        env: String,
        serviceId: String,
    ): RepositoryResult<JWKResponseDTO, CommonApiError> {
        return NetworkResponseMapper.mapToRepositoryResult(
            createKeyvaultApiService().getJWKPublicKey(
                env,
                serviceId,
            ),
            { response: JWKResponseDTO, expirationInSeconds: Long ->
                // Cache the fetched keys under the entity name until they expire
                val entity = DataStoreEntity(
                    entityName,
                    dataStore.moshi.adapter(JWKResponseDTO::class.java).toJson(response),
                    dataStore.calculateExpirationTime(LifeTime.set(expirationInSeconds, TimeUnit.SECONDS))
                )
                dataStore.dao.insertEntity(entity)
            }
        )
    }

    private fun createKeyvaultApiService(): KeyvaultApiService {
        // AUTH and NETWORK_AUTH count as secured. This one flag picks both the base URL and the
        // secured mode of the created service.
        val isSecured =
            authStateFlow.value == AuthState.AUTH || authStateFlow.value == AuthState.NETWORK_AUTH
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.APIGEE, isSecured),
            KeyvaultApiService::class.java,
            isSecured,
            false
        )
    }

    override fun getJwkPublicKeys(
        env: String,
        serviceId: String
    ): Flow<RepositoryResult<JWKResponseDTO, CommonApiError>> = flow {
        // The key starts with the current auth state, so entries cached under one auth state are
        // not read under another.
        val dataStoreKey = "${authState}.keyvault_ccpa_fle"
        dataStore.getEntityByName<JWKResponseDTO>(dataStoreKey)?.let { data ->
            emit(RepositoryResult.Success(data))
            // Ends the flow after the single cached emission, so no network request is made.
            return@flow
        }
        // Emits whatever result the mapper returns.
        emit(getJwkKeysFromKeyvault(dataStoreKey, env, serviceId))
    }.flowOn(dispatcher)

    companion object
}
