/*
 * Exposes remote configuration as a Flow obtained from the repository.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.LocaleProvider
import com.valsaro.database.remoteConfig.RemoteConfig
import kotlinx.coroutines.flow.Flow

class LoadRemoteConfigUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    localeProvider: LocaleProvider,
    appVersion: String
) {

    /**
     * The language is read only once, so every call reuses the language captured at construction.
     */
    private val remoteConfigRequest = RemoteConfigRequestDto(
        language = localeProvider.getAppLanguage(),
        clientVersion = appVersion,
        platform = "android"
    )

    /**
     * Delegates with the shared request, and forceRefresh is passed through unchanged.
     */
    fun getConfigFlow(forceRefresh: Boolean = false): Flow<RemoteConfig?> =
        remoteConfigRepository.getRemoteConfig(remoteConfigRequest, forceRefresh)
}
