/*
 * Supplies the app's remote configuration as a flow, drawing on three sources: a stored unexpired
 * config, a config fetched from the network, and a default bundled as a raw JSON resource. A
 * normal request tries them in that order and emits one value. A forced refresh skips the store
 * and emits only what the network path emits. The network path clears stored configs, then saves
 * and emits each config passed to its doCache callback.
 */
package com.valsaro.core.connections.network.config

import android.content.res.Resources
import android.util.Log

import com.valsaro.core.connections.R
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.connections.network.rest.RestNetworkConfig
import com.valsaro.core.connections.network.util.RawUtils
import com.valsaro.database.remoteConfig.RemoteConfig
import com.valsaro.database.remoteConfig.RemoteConfigDao
import com.valsaro.foundation.network.NetworkResponseReader

import java.time.Instant
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

import org.koin.core.Koin

class RemoteConfigRepositoryImpl(
    private val service: RemoteConfigApiService,
    private val remoteConfigDao: RemoteConfigDao,
    private val restNetworkConfig: RestNetworkConfig,
    private val resources: Resources,
    private val json: Json = Json
) : RemoteConfigRepository {

    /**
     * With forceRefresh there is no default fallback, so if the network path emits nothing, the
     * flow completes without a value.
     */
    override fun getRemoteConfig(requestPayload: RemoteConfigRequestDto, forceRefresh: Boolean): Flow<RemoteConfig> = flow {
        if (forceRefresh) {
            getAndStoreConfigFromNetwork(clientKey, requestPayload).collect { emit(it) }
            return@flow
        }

        // The network is reached only when no valid stored config exists, and firstOrNull takes
        // just its first emission. The bundled default is used only when the network emits
        // nothing.
        val config = getCachedRemoteConfig()
            ?: getAndStoreConfigFromNetwork(clientKey, requestPayload).firstOrNull()
            ?: getDefaultRemoteConfig()

        emit(config)
    }.flowOn(Dispatchers.Main)

    /**
     * Recomputed from the endpoint on every access rather than cached.
     */
    private val clientKey: String
        get() = RawUtils.transform(restNetworkConfig.restNetworkEndpoint.clientKey)

    /**
     * Re-reads and parses the raw resource on every call, then maps it with ConfigMapper.
     */
    override fun getDefaultRemoteConfig(): RemoteConfig {
        return ConfigMapper.map(
            json.decodeFromStream<RemoteConfigResponseDto>(resources.openRawResource(R.raw.app_default_config))
        )
    }

    private fun getAndStoreConfigFromNetwork(clientKey: String, requestPayload: RemoteConfigRequestDto): Flow<RemoteConfig> = flow {
        Log.d(TAG, "Valid remote config not found, retrieving from network")
        val response = service.getRemoteConfig(
            apiKey = clientKey,
            configRequest = requestPayload
        )
        // Stored configs are cleared before the response is read, whatever its outcome
        remoteConfigDao.deleteRemoteConfig()
        NetworkResponseReader<RemoteConfigResponseDto, ApiError>().read(response) {
            // ttl is treated as seconds: ttl 3600 gives an expiry of now plus 3,600,000 ms, and a
            // null ttl makes the expiry equal to now.
            doCache { it, ttl ->
                val config = ConfigMapper.map(it).copy(
                    expiryTime = Instant.now().plusSeconds(ttl ?: 0).toEpochMilli()
                )
                remoteConfigDao.insertRemoteConfig(config)
                Log.d(TAG, "Remote Config: $config")
                emit(config)
            }
        }
    }

    private suspend fun getCachedRemoteConfig(): RemoteConfig? {
        Log.d(TAG, "Retrieving remote config from database")
        // Passes the current time in epoch milliseconds, the same unit as the expiryTime set when
        // storing.
        val config = remoteConfigDao.getValidRemoteConfig(Date().time)
        return config
    }

    private companion object {
        private const val TAG = "RemoteConfig"
    }
}
