/*
 * Serves profile screen content and per-line profile settings as cold Flows of RepositoryResult.
 * The three screen-content getters first look in the local DataStore for an entry still valid now,
 * keyed by auth state, a screen constant and the device language. They emit that entry as a
 * Success, or else call the content service and hand the mapper a result closure bound to the same
 * key. The line-detail reads and all updates go straight to the orchestrator service with no cache
 * lookup. Each service is built fresh when a flow is collected, and every flow runs its body on
 * this instance's own executor-backed dispatcher.
 */
package com.valsaro.datarepository.profile

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.profile.ProfileAccountLinesResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingContentResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailResponse
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailUpdateRequest
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineConsentUpdateRequest
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineEmailUpdateRequest
import com.valsaro.coredata.profile.notification.MarketingPreferencesContentResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationLineAlertsPreferenceUpdateRequest
import com.valsaro.coredata.profile.notification.ProfileNotificationLineDetailResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.serializer

/**
 * Data Repository Implementation class for profile.
 */
class ProfileRepositoryImpl(val dataStore: DataStore) : Repository(), ProfileRepository {

    /**
     * flowOn moves every flow body in this class, including network calls and store reads, onto
     * this executor; each repository instance creates its own executor, named after the class's
     * simple name.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = CommonThreadPoolExecutor(ProfileRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()
    /**
     * Read once at construction, so a locale change after this instance exists does not change the
     * cache keys it builds.
     */
    private val language = Locale.getDefault().language

    /**
     * Builds the content service when called, so the base URL and the authenticated flag reflect
     * the auth state at collection time rather than at construction.
     */
    private fun createContentApiService(): ProfileContentApiService {
        val authenticated = isAuthenticated(null)
        val baseCardEngineUrl = apiUrlManager.getApiBaseUrl(APIServiceName.CARDENGINE, authenticated)
        return apiServiceFactory.create(baseCardEngineUrl, ProfileContentApiService::class.java, authenticated, false)
    }

    /**
     * Same pattern as the content service, but pointed at the orchestrator base URL; used by every
     * line-level read and update below.
     */
    private fun createProfileApiService(): ProfileApiService {
        val authenticated = isAuthenticated(null)
        val baseProfileUrl = apiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, authenticated)
        return apiServiceFactory.create(baseProfileUrl, ProfileApiService::class.java, authenticated, false)
    }

    override fun getProfileBlockingContent(): Flow<RepositoryResult<ProfileBlockingContentResponse, DabApiError>> = flow {
        // With authState rendering as "A" and language "en", the key is "A.ProfileBlocking.en", so
        // signed-in and signed-out content and each language are looked up separately.
        val key = "${authState}.$PROFILE_BLOCKING.${language}"
        // Passing the current time means only entries still valid now count; a missing, expired or
        // undecodable entry yields null and falls through to the network.
        val response = getEntityByNameAndTime<ProfileBlockingContentResponse>(dataStore, key, Date().time)

        // A hit emits immediately and makes no network call for this collection.
        if (response != null) {
            emit(RepositoryResult.Success(response))
        } else {
            // The closure is given this repository and the same key used for the lookup, so
            // anything it does with the response is tied to this exact cache entry.
            val networkResult = NetworkResponseMapper.mapToRepositoryResult(
                createContentApiService().getBlockingContent(),
                ProfileRepositoryImplGetProfileBlockingContentResultClosure1x2x1(this@ProfileRepositoryImpl, key)
            )
            emit(networkResult)
        }
    }.flowOn(dispatcher)

    /**
     * Not cached: every collection makes a fresh request for the selected line.
     */
    override fun getProfileBlockingLineDetail(selectedLine: String): Flow<RepositoryResult<ProfileBlockingLineDetailResponse, DabApiError>> = flow {
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(
            createProfileApiService().getProfileBlockingLineDetail(selectedLine)
        )
        emit(networkResult)
    }.flowOn(dispatcher)

    override fun getNotificationScreenContent(): Flow<RepositoryResult<ProfileNotificationsContentResponse, DabApiError>> = flow {
        // Same cache-then-network path as blocking content, with the notifications segment in the
        // key, e.g. "A.ProfileNotifications.en".
        val key = "${authState}.$PROFILE_NOTIFICATIONS.${language}"
        val response = getEntityByNameAndTime<ProfileNotificationsContentResponse>(dataStore, key, Date().time)
        if (response != null) {
            emit(RepositoryResult.Success(response))
        } else {
            // Only reached on a cache miss; the closure gets the notifications key so the two
            // screens never share an entry.
            val networkResult = NetworkResponseMapper.mapToRepositoryResult(
                createContentApiService().getNotificationScreenContent(),
                ProfileRepositoryImplGetNotificationScreenContentResultClosure1x2x1(this@ProfileRepositoryImpl, key)
            )
            emit(networkResult)
        }
    }.flowOn(dispatcher)

    override fun getMarketingPreferencesScreenContent(): Flow<RepositoryResult<MarketingPreferencesContentResponse, DabApiError>> = flow {
        // Same key scheme again, with the marketing segment, e.g.
        // "A.ProfileMarketingCommunications.en".
        val key = "${authState}.$PROFILE_MARKETING_COMMUNICATIONS.${language}"

        // The explicit type on response is what fixes the reified type parameter here, since no
        // type argument is written on the call.
        val response: MarketingPreferencesContentResponse? = getEntityByNameAndTime(dataStore,key, Date().time)
        if (response != null) {
            emit(RepositoryResult.Success(response))
        } else {
            val networkResult = NetworkResponseMapper.mapToRepositoryResult(
                createContentApiService().getMarketingPreferencesScreenContent(),
                ProfileRepositoryImplGetMarketingPreferencesScreenContentResultClosure1x2x1(this@ProfileRepositoryImpl, key)
            )
            emit(networkResult)
        }
    }.flowOn(dispatcher)

    override fun getAccountLines(): Flow<RepositoryResult<ProfileAccountLinesResponse, DabApiError>> = flow {
        // Account lines are fetched on each collection with no local copy.
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(createProfileApiService().getAccountLines())
        emit(networkResult)
    }.flowOn(dispatcher)

    override fun getNotificationLineDetails(selectedLine: String): Flow<RepositoryResult<ProfileNotificationLineDetailResponse, DabApiError>> = flow {
        // No closure is passed, so this result goes only to the collector and nothing is written
        // under a key.
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(createProfileApiService().getNotificationLineDetails(selectedLine))
        emit(networkResult)
    }.flowOn(dispatcher)
    override fun getMarketingPreferencesDetail(selectedLine: String): Flow<RepositoryResult<MarketingPreferencesDetailResponse, DabApiError>> = flow {
        // Like the other line reads, the selected line goes straight to the service call, and the
        // mapped result is emitted once.
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(createProfileApiService().getMarketingPreferencesDetail(selectedLine))
        emit(networkResult)
    }.flowOn(dispatcher)

    /**
     * Updates map to a Unit success, so collectors only learn success or a DabApiError, not the
     * updated data.
     */
    override fun updateNotificationLineAlertsPreference(selectedLine: String, request: ProfileNotificationLineAlertsPreferenceUpdateRequest): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(createProfileApiService().updateNotificationLineAlertsPreference(selectedLine = selectedLine, request = request))
        emit(networkResult)
    }.flowOn(dispatcher)

    /**
     * Named arguments pass selectedLine and request to the service's matching parameters.
     */
    override fun updateMarketingPreferencesLineEmail(selectedLine: String, request: MarketingPreferencesLineEmailUpdateRequest): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(createProfileApiService().updateMarketingPreferencesLineEmail(selectedLine = selectedLine, request = request))
        emit(networkResult)
    }.flowOn(dispatcher)

    /**
     * Each collection sends the consent update again; collecting twice sends two requests.
     */
    override fun updateMarketingPreferencesLineConsents(selectedLine: String, request: MarketingPreferencesLineConsentUpdateRequest): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(createProfileApiService().updateMarketingPreferencesLineConsents(selectedLine = selectedLine, request = request))
        emit(networkResult)
    }.flowOn(dispatcher)

    override fun updateProfileBlockingLineDetail(selectedLine: String, request: ProfileBlockingLineDetailUpdateRequest): Flow<RepositoryResult<Unit, DabApiError>> = flow {
        // Unlike the other updates, this passes arguments by position, so their order must match
        // the service method's parameters.
        val networkResult = NetworkResponseMapper.mapToRepositoryResult(createProfileApiService().updateProfileBlockingLineDetail(selectedLine, request))
        emit(networkResult)
    }.flowOn(dispatcher)

    /**
     * These constants form the middle segment of every cache key and must stay distinct, or two
     * screens would read each other's cached content.
     */
    companion object {
        const val PROFILE_BLOCKING = "ProfileBlocking"
        const val PROFILE_NOTIFICATIONS = "ProfileNotifications"
        const val PROFILE_MARKETING_COMMUNICATIONS = "ProfileMarketingCommunications"
    }

    /**
     * Reads the entry stored under name that is still valid at time, decoded with the store's
     * kotlinx Json (the format the result closures write); null when missing, expired or unreadable.
     */
    private suspend inline fun <reified T> getEntityByNameAndTime(dataStore: DataStore, name: String, time: Long): T? =
        dataStore.dao.getEntityByNameAndTime(name, time)?.entityData?.let {
            // The serializer comes from the store's serializers module using the reified T, so the
            // caller's declared type decides how the text is decoded.
            try {
                dataStore.json.decodeFromString(dataStore.json.serializersModule.serializer<T>(), it)
            } catch (e: Exception) {
                // Any decoding exception is swallowed and treated as a miss, so a stale or corrupt
                // entry leads to a network fetch instead of failing the flow.
                null
            }
        }
}
