/*
 * A NetworkAuthProvider that always reports a valid token and, on update, hands a
 * default-constructed NetworkAuthToken to the AccessTokenManager.
 */
package com.valsaro.core.connections.auth.networkauth.mock

import android.util.Log
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.networkauth.NetworkAuthProvider
import com.valsaro.core.connections.auth.networkauth.NetworkAuthToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class MockNetworkAuthProvider(
    private val accessTokenManager: AccessTokenManager
) : NetworkAuthProvider {

    override fun hasValidNetworkAuthToken(): Flow<Boolean> = flowOf(true)

    /**
     * Always returns true, so callers see every update as successful; the token is logged at debug
     * level.
     */
    override suspend fun updateNetworkAuthToken(): Boolean {
        val networkAuthToken = NetworkAuthToken()
        accessTokenManager.updateAuthorizationToken(networkAuthToken)
        Log.d("TMO_MockNetworkAuth", "Mock Network Auth Token: $networkAuthToken")
        return true
    }
}
