package com.valsaro.datarepository.cardengine.chrome

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.cardengine.chrome.dto.ChromeRequestDTO
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ChromeSmartRepositoryImpl constructor(
    val dataStore: DataStore,
    val chromePreferences: ChromePreferences,
    val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(ChromeSmartRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()
) : Repository(), ChromeRepository {

    fun createChromeApiService(): ChromeApiService {
        // Auth state is read on every call, so the base URL and service follow login changes.
        val authenticated = isAuthenticated(null)
        val baseUrl = apiUrlManager.getApiBaseUrl(APIServiceName.CARDENGINE, authenticated)
        return apiServiceFactory.create(baseUrl, ChromeApiService::class.java, authenticated, false)
    }

    override suspend fun clearChromeData() {
        // Entity names are built as "<authState>.chrome.<language>", so this prefix drops the
        // cached Chrome for every language under the current auth state only.
        dataStore.deleteEntitiesByNameStartsLike("$authState.$chromeName")
        chromePreferences.removeChromeConfiguration()
    }

    /**
     * gets the [Chrome] object with the following sequence:
     * 1) looks into the DB
     * 2) if not found then fetch from network
     *
     * @param language The language criteria to use (e.g., "en")
     * @return A Flow stream containing the [Chrome]
     */
    override fun getChrome(language: String): Flow<RepositoryResult<Chrome, CommonApiError>> = flow {
        // The key carries both auth state and language, so authenticated and guest users, and each
        // language, get separate cached copies.
        val entityName = "$authState.$chromeName.$language"

        // 1st try to hit the DB for content
        val entity = dataStore.getEntityByName<Chrome>(entityName)
        // The current time is passed with the lookup, so a null here covers both a missing entity
        // and one whose TTL has run out.
        if (entity != null) {
            // We have a non-expired Chrome object in the DB, return it!
            chromePreferences.setChromeConfiguration(entity)
            TmoLog.d("$chromeTag get data from DB for $authState")
            emit(RepositoryResult.Success(entity))
            // Returning here means a cache hit never touches the network, even when the stored
            // copy is close to expiring.
            return@flow
        }

        // 2nd, nothing usable in the DB, hit the network for content
        TmoLog.d("$chromeTag get data from Network for $authState")
        val networkResponse = createChromeApiService().getChrome()
        // The callback runs only on a successful mapping; it stores the entity with the service
        // TTL (in seconds) and mirrors it into preferences, so a failed call leaves the earlier
        // cache untouched.
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(networkResponse, { chrome, ttl ->
            dataStore.insertEntity(
                name = entityName,
                entity = chrome,
                lifeTime = LifeTime.set(ttl, TimeUnit.SECONDS)
            )
            chromePreferences.setChromeConfiguration(chrome)
            TmoLog.d("$chromeTag Shared prefs TTL updated with $ttl")
            chromePreferences.setUpdateTime(ttl)
        })
        emit(networkResult)
    }.flowOn(dispatcher)

    /**
     * Retrieves the local cached chrome template if available.
     * The underlying cache expires based on the TTL returned from the service
     */
    override fun getLegacyChromeConfiguration(): Chrome? = chromePreferences.getChromeConfiguration()

    override fun sendChromeRequest(language: String, chromeRequest: ChromeRequestDTO): Flow<RepositoryResult<Chrome, CommonApiError>> = flow {
        val entityName = "$authState.$chromeName.$language"

        // Unlike getChrome, this always goes to the network and never reads the cache first.
        val networkResponse = createChromeApiService().sendRequest(chromeRequest)
        val result = NetworkResponseMapper.mapToRepositoryResult(
            networkResponse,
            ChromeSmartRepositoryImplSendChromeRequestResultClosure1x1(this@ChromeSmartRepositoryImpl, entityName)
        )
        emit(result)
    }.flowOn(dispatcher)

    companion object {
        internal const val chromeName = "chrome"
        internal const val chromeTag = "<Chrome>"
    }
}
