/*
 * Fetches suppression location rules as a single-emission Flow, answering from an unexpired
 * DataStore entry when one decodes, and otherwise calling the orchestrator endpoint. The network
 * response goes through NetworkResponseMapper, which gets a cache callback that stores the data as
 * JSON with its TTL. All work runs on the injected dispatcher.
 */
package com.valsaro.datarepository.cxsuppression

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.cxsuppression.LocationRulesMapper
import com.valsaro.coredata.cxsuppression.LocationRulesRequest
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The default dispatcher is a thread pool named after this class, so callers that pass nothing get
 * a dedicated executor rather than the collector's context.
 */
class LocationRulesRepositoryImpl (
    private val dataStore: DataStore,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(
        LocationRulesRepositoryImpl::class.java.simpleName
    ).asCoroutineDispatcher(),
) : Repository(), LocationRulesRepository {

    fun createLocationRulesService(): LocationRulesService {
        // Authentication is read once so the base URL choice and the factory's auth flag agree.
        val isAuthenticated = isAuthenticated()
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(
                APIServiceName.ORCHESTRATOR, isAuthenticated
            ),
            LocationRulesService::class.java,
            isAuthenticated,
            false
        )
    }

    override fun getLocationRules(request: LocationRulesRequest): Flow<RepositoryResult<SuppressionRules, CommonApiError>> {
        // Prefixing with the auth state name keeps cached rules separate per state, e.g.
        // "X.suppressionRules" for a state named X.
        val entityName = authState.name + ".suppressionRules"
        return flow {
            // Serve unexpired cached rules first, otherwise fetch them and cache the response
            val entityData = dataStore.dao.getEntityByNameAndTime(entityName, Date().time)?.entityData
            val cachedRules: SuppressionRules? = if (entityData != null) {
                try {
                    dataStore.json.decodeFromString<SuppressionRules?>(entityData)
                } catch (e: Exception) {
                    TmoLog.e("DataStore: GetEntityByName $e")
                    null
                }
            } else {
                null
            }
            if (cachedRules != null) {
                emit(RepositoryResult.Success(cachedRules))
            } else {
                // The service is built per fetch, so it reflects the auth state at fetch time.
                val locationRulesService = createLocationRulesService()
                val response = locationRulesService.getLocationRules(request)

                emit(NetworkResponseMapper.mapToRepositoryResult(response = response,
                    cache = { data, ttlSecond ->
                        val lifetime = LifeTime.set(ttlSecond, TimeUnit.SECONDS)
                        val encodedData = dataStore.json.encodeToString(data)
                        val dataStoreEntity = DataStoreEntity(
                            entityName,
                            encodedData,
                            dataStore.calculateExpirationTime(lifetime)
                        )
                        dataStore.dao.insertEntity(dataStoreEntity)
                    },
                    mapper = LocationRulesMapper
                ))
            }
        }.flowOn(dispatcher)
    }

    companion object
}
