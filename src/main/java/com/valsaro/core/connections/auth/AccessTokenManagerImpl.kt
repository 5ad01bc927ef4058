/*
 * Holds the current auth token and level in memory, and publishes the matching Authorization
 * header pair through a StateFlow that collectors can watch. updateAuthorizationToken skips tokens
 * with no JWT, picks a level, stores the token and then emits the header. clearAuthorizationToken
 * resets the level and emits null but leaves currentAuthToken as it was.
 */
package com.valsaro.core.connections.auth

import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import com.valsaro.core.connections.auth.credentials.CredentialsAuthToken
import com.valsaro.core.connections.auth.networkauth.NetworkAuthToken
import com.valsaro.core.connections.auth.tokens.AuthToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AccessTokenManagerImpl : AccessTokenManager {
    override var currentAuthToken: AuthToken? = null
    private val authorizationTokenState: MutableStateFlow<Pair<String, String>?> = MutableStateFlow(null)
    override val authorizationTokenStateFlow: StateFlow<Pair<String, String>?> = authorizationTokenState.asStateFlow()
    override var currentAuthLevel: AuthLevel = AuthLevel.NONE

    override fun clearAuthorizationToken() {
        currentAuthLevel = AuthLevel.NONE
        authorizationTokenState.update { null }
    }

    override fun updateAuthorizationToken(newToken: AuthToken?, authLevel: AuthLevel?) {
        // A null token also returns here, so update cannot clear state: the level, the stored
        // token and the emitted header all keep their previous values.
        if (newToken?.jwtToken.isNullOrBlank()) {
            return
        }
        authLevel?.let {
            currentAuthLevel = it
        } ?: run {
            // Checks run top to bottom and the first match wins, so token type beats claims in
            // part: a CredentialsAuthToken whose acr is loa3 reaches the loa3 branch first and
            // gets TWO_FACTOR_AUTH, not USERNAME.
            currentAuthLevel = when {
                newToken is ApigeeToken -> AuthLevel.APIGEE
                newToken is NetworkAuthToken -> AuthLevel.NETWORK_AUTH
                newToken?.decodedJwtToken?.acr == "loa3" -> AuthLevel.TWO_FACTOR_AUTH
                newToken?.decodedJwtToken?.acr == "loa2" || newToken is CredentialsAuthToken -> AuthLevel.USERNAME
                else -> AuthLevel.NONE
            }
        }
        currentAuthToken = newToken
        authorizationTokenState.update {
            // Must also add "Bearer " prefix
            Pair(AuthConstants.BEARER_PREFIX_HEADER_KEY, "${AuthConstants.BEARER_PREFIX}${newToken?.jwtToken}")
        }
    }
}
