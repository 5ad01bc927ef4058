/*
 * Supplies the app configuration as a one-shot flow. A still-valid cached entry is used first,
 * then the config service, and last a default bundled as a raw resource. A successful network
 * fetch is written back to the Room-backed store under one fixed name, with an expiry derived from
 * the lifetime the service reports. Upstream exceptions are turned into the bundled default. All
 * flow work and cache clearing run on a dispatcher private to this instance.
 */
package com.valsaro.giffen.data.config

import android.content.Context

import com.valsaro.giffen.core.config.GiffenConfigMapper
import com.valsaro.giffen.core.config.dto.ConfigRequestDto
import com.valsaro.giffen.core.config.dto.GiffenConfigDto
import com.valsaro.giffen.core.config.model.GiffenConfig
import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import com.valsaro.giffen.core.roomdata.model.RoomDataLifeTime
import com.valsaro.giffen.data.roomdata.RoomDataStore
import com.valsaro.giffen.data.util.DEFAULT_APP_GIFFEN_CONFIG_RESOURCE_ID
import com.valsaro.giffen.data.util.errors.ApiError
import com.valsaro.giffen.data.util.network.NetworkResponseMapper
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.giffen.locale.LocaleManager
import com.valsaro.giffen.util.extension.versionCode
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.calladapter.NetworkResponse

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * Single key under which the config entity is stored, read and deleted, so each write replaces the
 * one cached config.
 */
private const val CONFIG_CACHE_NAME = "config"

/**
 * Implementation of ConfigRepository
 */
@ExperimentalSerializationApi
class ConfigRepositoryImpl(
    private val context: Context,
    private val json: Json,
    private val configApiService: ConfigApiService,
    private val roomDataStore: RoomDataStore
) : ConfigRepository {
    /**
     * Dedicated executor-backed dispatcher; both the flow upstream (via flowOn) and
     * clearConfigData run here.
     */
    private val dispatcher: CoroutineDispatcher =
        CommonThreadPoolExecutor(ConfigRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()

    /**
     * Built once per instance, so the language code and version code are captured at construction
     * and a later locale change is not sent.
     */
    private val requestDto = ConfigRequestDto(
        LocaleManager.languageCode,
        context.versionCode.toString(),
        "android".lowercase(Locale.getDefault())
    )

    /**
     * The API key is read from the flow's current value on every call. Any non-Success response is
     * reported as a Success carrying the bundled default, so callers never receive an ApiError
     * from this path.
     */
    private suspend fun getConfigFromNetwork(): RepositoryResult<GiffenConfig, ApiError> {
        val networkResponse =
            configApiService.getConfig(BaseEnvironment.apiKeyFlow.value, requestDto)
        if (networkResponse is NetworkResponse.Success) {
            TmoLog.d("NetworkResponse Success: giffenConfigDTO: ${networkResponse.body}")
            return NetworkResponseMapper.mapToRepositoryResult(
                networkResponse,
                { configData: GiffenConfig, lifeTimeSeconds: Long ->
                    // Cache the fetched config with the lifetime reported by the service
                    val lifeTime = RoomDataLifeTime(lifeTimeSeconds, TimeUnit.SECONDS)
                    // Serializes with the store's own Json, matching the decoder used when reading
                    // the cache back.
                    val storeJson = roomDataStore.json
                    val entity = GiffenRoomDataEntity(
                        CONFIG_CACHE_NAME,
                        storeJson.encodeToString(configData),
                        roomDataStore.calculateExpirationTime(lifeTime)
                    )
                    roomDataStore.dao.insertEntity(entity)
                },
                GiffenConfigMapper
            )
        } else {
            TmoLog.w("NetworkResponse error, return default giffen config")
            return RepositoryResult.Success(loadDefaultConfig())
        }
    }

    /**
     * Parses the raw resource into the DTO and maps it to the domain model. It does not touch the
     * cache, so a fallback never overwrites a previously fetched config.
     */
    private fun loadDefaultConfig(): GiffenConfig {
        return GiffenConfigMapper.map(json.decodeFromStream<GiffenConfigDto>(context.resources.openRawResource(DEFAULT_APP_GIFFEN_CONFIG_RESOURCE_ID)))
    }

    /**
     * Removes the cached entry, so the next non-forced request goes to the network.
     */
    override suspend fun clearConfigData() {
        withContext(dispatcher) {
            roomDataStore.deleteEntityByName(CONFIG_CACHE_NAME)
        }
    }

    override fun getGiffenConfiguration(
        forceRefresh: Boolean
    ): Flow<RepositoryResult<GiffenConfig, ApiError>> =
        flowOf(forceRefresh).map { forceRefresh ->
            return@map if (forceRefresh) {
                getConfigFromNetwork()
            } else {
                // Only entries that have not expired yet are returned
                val entityData = roomDataStore.dao
                    .getEntityByNameAndTime(CONFIG_CACHE_NAME, Date().time)?.entityData
                // Decodes as nullable, so a stored "null" payload also falls through to the
                // network. Malformed JSON throws instead and ends in the catch below.
                val configData = entityData?.let { roomDataStore.json.decodeFromString<GiffenConfig?>(it) }
                if (configData != null) {
                    TmoLog.d("Return cached giffen config: $configData")
                    RepositoryResult.Success(configData)
                } else {
                    getConfigFromNetwork()
                }
            }
        }.catch {
            TmoLog.w("NetworkResponse exception, emit the default giffen config. Exception: $it")
            emit(RepositoryResult.Success(loadDefaultConfig()))
        }.flowOn(dispatcher)
}
