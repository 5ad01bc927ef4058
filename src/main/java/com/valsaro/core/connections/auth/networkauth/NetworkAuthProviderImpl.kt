/*
 * Supplies network authentication tokens to the access token manager, reusing a token already in
 * the data store before obtaining a new one. hasValidNetworkAuthToken turns each stored-token
 * emission into a validity flag at the current time. updateNetworkAuthToken reads the first stored
 * value and forwards it if present. Otherwise it builds a request config, obtains a token, saves
 * it and then forwards it.
 */
package com.valsaro.core.connections.auth.networkauth

import com.valsaro.core.common.date.DefaultTimeProvider
import com.valsaro.core.common.date.TimeProvider
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.credentials.AuthConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class NetworkAuthProviderImpl(
    private val authConfig: AuthConfig,
    private val accessTokenManager: AccessTokenManager,
    private val networkAuthDataStore: NetworkAuthDataStore,
    private val timeProvider: TimeProvider = DefaultTimeProvider()
) : NetworkAuthProvider {

    /**
     * Built once at construction, so the client id here is fixed then, while the request config in
     * updateNetworkAuthToken reads currentClientId on each call.
     */
    private val authParams = hashMapOf(
        "access_type" to "online",
        "acr_values" to "loa1",
        "approval_prompt" to "auto",
        "client_id" to authConfig.currentClientId.value,
        "redirect_uri" to "https://localhost",
        "response_selection" to "id_token.network",
        "response_type" to "code",
        "scope" to "TMO_ID_profile associated_lines extended_lines billing_information openid token vault",
        "state" to "false"
    )

    private suspend fun fetchNetworkAuthToken(
        networkAuthRequestConfig: NetworkAuthRequestConfig
    ): NetworkAuthToken? {
        // The request config is not used yet; a default token is created locally.
        val networkAuthToken = NetworkAuthToken()
        // A token not valid at the current time yields null, so updateNetworkAuthToken saves
        // nothing and returns false.
        return networkAuthToken.takeIf {
            it.isValid(timeProvider.currentTime)
        }
    }

    private fun observeNetworkAuthToken() = networkAuthDataStore.token

    private suspend fun saveNetworkAuthToken(networkAuthToken: NetworkAuthToken) {
        networkAuthDataStore.saveToken(networkAuthToken)
    }

    private fun updateAccessToken(networkAuthToken: NetworkAuthToken?) =
        accessTokenManager.updateAuthorizationToken(networkAuthToken)

    override fun hasValidNetworkAuthToken(): Flow<Boolean> = flow {
        observeNetworkAuthToken().collect {
            // A null emission, meaning nothing is stored, reports false.
            emit(it != null && it.isValid(timeProvider.currentTime))
        }
    }

    override suspend fun updateNetworkAuthToken(): Boolean {
        // Only the first emission is read, and any non-null stored token ends the call without an
        // isValid check.
        val unexpiredToken = observeNetworkAuthToken().firstOrNull()
        if (unexpiredToken != null) {
            updateAccessToken(unexpiredToken)
            return true
        }
        // The token is saved before it is handed to the access token manager, and the result is
        // true only when fetching produced a token.
        return NetworkAuthRequestConfig(
            clientId = authConfig.currentClientId.value,
            oauthParams = authParams
        ).run { fetchNetworkAuthToken(this) }
            ?.also { saveNetworkAuthToken(it) }
            ?.also { updateAccessToken(it) } != null
    }
}
