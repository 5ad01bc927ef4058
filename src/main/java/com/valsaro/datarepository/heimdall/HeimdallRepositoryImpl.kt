/*
 * Returns the feature set from the data store when a cached entry exists. Otherwise it fetches the
 * set over the network, caches it with the lifetime the mapper supplies, and returns the mapped
 * result. getFeatures builds a cache key and tries the store; on a miss it creates the service,
 * calls it and passes the response to mapNetworkResponse. Both paths update commerceFeature and
 * operationFeature, the in-memory state that readers use after a fetch.
 */
package com.valsaro.datarepository.heimdall

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.heimdall.FeaturesMapper
import com.valsaro.coredata.heimdall.dto.FeaturesDTO
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.coredata.heimdall.model.FeaturesRequest
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.network.calladapter.NetworkResponse
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class HeimdallRepositoryImpl(
    private val dataStore: DataStore,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(
        HeimdallRepositoryImpl::class.java.simpleName
    ).asCoroutineDispatcher()

) : Repository(), HeimdallRepository {
    /**
     * Stays null until a cache hit in getFeatures or the mapper's callback sets it, and only this
     * class can write it.
     */
    override var commerceFeature: Feature? = null
        private set
    override var operationFeature: Feature? = null
        private set
    /**
     * Read once at construction, so a later change of the default locale does not change the cache
     * key.
     */
    private val language: String = Locale.getDefault().language

    private fun createHeimdallService(): HeimdallService {

        // Read once so that the base URL and the created service use the same authentication
        // state.
        val authenticationState = isAuthenticated()
        val service = apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(
                APIServiceName.HEIMDALL,
                authenticationState
            ),
            HeimdallService::class.java,
            isAuthenticated = authenticationState,
            moshiLegacy = false
        )
        return service
    }

    private suspend fun mapNetworkResponse(
        response: NetworkResponse<FeaturesDTO, CommonApiError>,
        entityName: String
    ): RepositoryResult<Features, CommonApiError> {
        val result = NetworkResponseMapper.mapToRepositoryResult(
            response,
            { features: Features, lifeTime: Long ->
                commerceFeature = features.getFeature(Features.FeatureName.SHOP)
                operationFeature = features.getFeature(Features.FeatureName.OPERATION)
                // The lifetime is taken as seconds, so a value of 300 keeps the cached entry for
                // five minutes.
                dataStore.insertEntity(
                    name = entityName,
                    entity = features,
                    lifeTime = LifeTime.set(lifeTime, TimeUnit.SECONDS),
                    moshiLegacy = false
                )
            },
            FeaturesMapper
        )
        return result
    }

    override suspend fun getFeatures(request: FeaturesRequest): RepositoryResult<Features, CommonApiError> {
        // The key combines the auth state and the language, so, for example, two languages keep
        // separate cached entries.
        val entityName = "${authState}.featuresV3.$language"
        val entity: Features? = dataStore.getEntityByName(
            entityName,
            moshiLegacy = false,
        )
        // On a cache hit the in-memory features are set from the cached entity, so they match
        // the returned features.
        if (entity != null) {
            commerceFeature = entity.getFeature(Features.FeatureName.SHOP)
            operationFeature = entity.getFeature(Features.FeatureName.OPERATION)
            return RepositoryResult.Success(entity)
        }

        // A new service is created on every cache miss, so each call picks up the current
        // authentication state.
        val heimdallService = createHeimdallService()
        val networkResponse: NetworkResponse<FeaturesDTO, CommonApiError> = heimdallService.getFeatures(
            request = request
        )
        val result = mapNetworkResponse(networkResponse, entityName)
        return result
    }

    companion object {
    }
}
