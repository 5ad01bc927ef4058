package com.valsaro.core.connections.network.config

import com.valsaro.database.remoteConfig.RemoteConfig
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

/**
 * Abstraction over the repository providing the remote config.
 */
interface RemoteConfigRepository : KoinComponent {

    /**
     * Getter for the default remote config
     */
    fun getDefaultRemoteConfig(): RemoteConfig

    /**
     * Getter for the remote config.
     *
     * @param requestPayload the request payload for the remote config.
     * @param forceRefresh controls re-fetching the remote config even if already present.
     */
    fun getRemoteConfig(
        requestPayload: RemoteConfigRequestDto,
        forceRefresh: Boolean = false
    ): Flow<RemoteConfig>
}
