package com.valsaro.core.connections.auth

import com.valsaro.core.connections.auth.tokens.AuthToken
import kotlinx.coroutines.flow.StateFlow

interface AccessTokenManager {
    /**
     * Emits the header name and value to attach to requests, as ("Authorization", "Bearer <jwt>"),
     * or null when there is no token.
     */
    val authorizationTokenStateFlow: StateFlow<Pair<String, String>?>
    var currentAuthToken: AuthToken?
    val currentAuthLevel: AuthLevel

    /**
     * Resets the level to NONE and clears the header, but leaves currentAuthToken as it was.
     */
    fun clearAuthorizationToken()

    /**
     * Update the current token for authentication
     * @param newToken: [AuthToken] Token used to determine current auth level
     * @param authLevel: Optional [AuthLevel] if null determines auth level based on specific classnames or token
     */
    fun updateAuthorizationToken(newToken: AuthToken?, authLevel: AuthLevel? = null)
}
