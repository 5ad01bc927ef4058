package com.valsaro.cardengine.datarepository.config.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the configuration the host app gave the card engine. The access token and the client key
 * (the client id) are also published as flows, so services built once see later changes.
 */
object CeConfigurationManager {

    private var configuration = CeClientConfiguration()

    private val accessTokenState = MutableStateFlow("")

    private val apiKeyState = MutableStateFlow(configuration.clientId.orEmpty())

    val clientConfiguration: CeClientConfiguration
        @JvmName("clientConfiguration") get() = configuration

    val accessTokenFlow: StateFlow<String> get() = accessTokenState

    val apiKeyFlow: StateFlow<String> get() = apiKeyState

    fun getClientConfiguration(): CeClientConfiguration = configuration

    fun setClientConfiguration(clientConfiguration: CeClientConfiguration) {
        configuration = clientConfiguration
        accessTokenState.value = clientConfiguration.accessToken.orEmpty()
        apiKeyState.value = clientConfiguration.clientId.orEmpty()
    }

    /** A refreshed token replaces the one in the configuration too. */
    fun updateStateOfAccessToken(accessToken: String) {
        configuration.accessToken = accessToken
        accessTokenState.value = accessToken
    }
}
