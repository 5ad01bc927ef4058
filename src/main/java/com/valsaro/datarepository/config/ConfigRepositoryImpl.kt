/*
 * Serves configuration as flows, reading a cached entry from the data store before falling back to
 * the network service. getConfig chooses between cache and network, and getConfigFromNetwork makes
 * the call, giving the response mapper a callback that stores the result with a lifetime.
 * getConfigOrDefault wraps getConfig and falls back to a config decoded from a bundled raw JSON
 * resource when the upstream flow throws. All storage and network work is moved onto a dispatcher
 * backed by a dedicated thread pool. clearConfigData removes the cached entry, so the next call
 * without a forced refresh goes to the network.
 */
package com.valsaro.datarepository.config

import android.content.res.Resources
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.ConfigMapper
import com.valsaro.coredata.config.dto.ConfigRequestDto
import com.valsaro.coredata.config.dto.ConfigResponseDto
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * Implementation of repository for retrieving and persisting config
 */
@FlowPreview
@ExperimentalSerializationApi
class ConfigRepositoryImpl(
    private val service: ConfigApiService,
    private val dataStore: DataStore,
    private val clientKey: String,
    private val resources: Resources,
    private val configResourceId: Int,
    private val json: Json
) : Repository(), ConfigRepository {

    /**
     * Dispatcher backed by a dedicated thread pool executor on which all work of this repository runs.
     */
    private val dispatcher: CoroutineDispatcher =
        CommonThreadPoolExecutor(ConfigRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()

    fun getClientKey(): String = clientKey

    fun getService(): ConfigApiService = service

    /**
     * Once the entry under CONFIG_KEY is deleted, a later getConfig without forceRefresh finds no
     * cache and fetches from the network.
     */
    override suspend fun clearConfigData() {
        withContext(dispatcher) {
            dataStore.deleteEntityByName(CONFIG_KEY)
        }
    }

    private suspend fun getConfigFromNetwork(
        clientKey: String,
        requestPayload: ConfigRequestDto,
    ): RepositoryResult<Config, CommonApiError> {
        val result = getService().getConfig(clientKey, requestPayload)
        // The callback stores the mapped config under CONFIG_KEY with a lifetime built from the
        // given seconds, so a value of 3600 gives a one-hour LifeTime.
        return NetworkResponseMapper.mapToRepositoryResult(
            result,
            { config: Config, lifeTimeSeconds: Long ->
                dataStore.insertEntity(
                    name = CONFIG_KEY,
                    entity = config,
                    lifeTime = LifeTime.set(lifeTimeSeconds, TimeUnit.SECONDS),
                    moshiLegacy = false
                )
            },
            ConfigMapper
        )
    }

    override fun getConfig(
        requestPayload: ConfigRequestDto,
        forceRefresh: Boolean
    ): Flow<RepositoryResult<Config, CommonApiError>> {
        // Each collection emits exactly one result: the network result when forceRefresh is true,
        // otherwise the cached config or, if the cache has none, the network result.
        return flow {
            // if force refresh
            if (forceRefresh) {
                TmoLog.d("<Config> forceRefresh and start fetching config")
                val clientKey = getClientKey()
                emit(getConfigFromNetwork(clientKey, requestPayload))
            } else {
                // check cached config first
                val config = dataStore.getEntityByName<Config>(CONFIG_KEY, moshiLegacy = false)
                // A null from the data store is treated as a cache miss, so a network fetch
                // follows.
                if (config != null) {
                    TmoLog.d("<Config> return cached config")
                    emit(RepositoryResult.Success(config))
                } else {
                    TmoLog.d("<Config> No cached config, start fetching config")
                    val clientKey = getClientKey()
                    emit(getConfigFromNetwork(clientKey, requestPayload))
                }
            }

        }.flowOn(dispatcher)
    }

    override fun getConfigOrDefault(
        requestPayload: ConfigRequestDto,
        forceRefresh: Boolean
    ): Flow<Config> {
        // Any exception thrown upstream is logged and replaced by the bundled default, so
        // collectors receive a Config instead of an error.
        return ConfigRepositoryImplGetConfigOrDefaultInlinedMapClosure(getConfig(requestPayload, forceRefresh), this)
            .catch {
                TmoLog.d("<Config>  get config, exception catch: $it")
                emit(getDefaultConfig())
            }.flowOn(dispatcher)
    }

    /**
     * Opens and decodes the raw resource on every call, with no caching of the decoded result.
     */
    override fun getDefaultConfig(): Config {
        // provide config in local json
        val resources =
            resources.openRawResource(configResourceId)
        return ConfigMapper.map(json.decodeFromStream<ConfigResponseDto>(resources))
    }

    companion object {
        /**
         * The one key shared by every read, write and delete of the cached config.
         */
        private const val CONFIG_KEY = "config"
    }
}
