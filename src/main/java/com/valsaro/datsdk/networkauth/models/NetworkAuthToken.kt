/*
 * Carries an auth token, its type, TTL, user IDs and ID-token maps; unset strings default to the
 * marker constants below, never null.
 */
package com.valsaro.datsdk.networkauth.models

import androidx.annotation.Keep

@Keep
data class NetworkAuthToken(
    val token: String = NOT_VALID,
    val tokenType: String = EMPTY,
    val tokenTtl: String = EMPTY,
    val userId: String = EMPTY,
    val tmobileId: String = EMPTY,
    val idTokens: List<Map<String, String>> = listOf()) {

    companion object {
        const val EMPTY = "Not set"
        const val NOT_VALID = "not a valid token"
    }
}
