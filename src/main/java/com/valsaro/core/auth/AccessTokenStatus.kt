/*
 * Holds the current auth token and auth level as observable state flows, starting at null and
 * NONE. updateAuthToken only ever replaces them with a valid password token, while clearAuthStatus
 * is the only way back to the empty state.
 */
package com.valsaro.core.auth

import com.valsaro.core.auth.tokens.AuthToken
import com.valsaro.core.auth.tokens.PasswordAuthToken
import com.valsaro.core.common.date.DefaultTimeProvider
import com.valsaro.core.common.date.TimeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AccessTokenStatus(
    private val timeProvider: TimeProvider = DefaultTimeProvider()
) {
    private val mutableAuthToken = MutableStateFlow<AuthToken?>(null)
    val currentAuthToken: StateFlow<AuthToken?> = mutableAuthToken

    private val mutableAuthLevel = MutableStateFlow(AuthLevel.NONE)
    val currentAuthLevel: StateFlow<AuthLevel> = mutableAuthLevel

    fun clearAuthStatus() {
        mutableAuthToken.update { null }
        mutableAuthLevel.update { AuthLevel.NONE }
    }

    fun updateAuthToken(newToken: AuthToken?) {
        // Valid means a non-blank JWT that passes isValid at the provider's current time, so a
        // fixed TimeProvider makes this deterministic.
        val isTokenValid = newToken?.jwtToken?.isNotBlank() == true &&
                newToken?.isValid(timeProvider.currentTime) == true
        val newAuthLevel = when {
            newToken is PasswordAuthToken -> if (isTokenValid) AuthLevel.PASSWORD else AuthLevel.NONE
            else -> AuthLevel.NONE
        }

        // A null, expired or non-password token leaves the previous token and level unchanged
        // instead of clearing them.
        if (newAuthLevel != AuthLevel.NONE) {
            mutableAuthToken.update { newToken }
            mutableAuthLevel.update { newAuthLevel }
        }
    }
}
