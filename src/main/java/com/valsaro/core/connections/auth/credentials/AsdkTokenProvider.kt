/*
 * Declares the token operations callers rely on: whether a session exists or is second-factor
 * level, plus fetching and signing tokens.
 */
package com.valsaro.core.connections.auth.credentials

interface AsdkTokenProvider {

    fun isUsernameAuthed(): Boolean

    val hasBeenUsernameAuthedBefore: Boolean

    fun is2FAAuthed(): Boolean

    suspend fun getDat(): String?

    fun getPopToken(
        method: String,
        url: String?,
        headersMap: Map<String, String>,
        bodyString: String?,
        includeHttpMethod: Boolean = true,
    ): String
}
