/*
 * Holds an authentication token whose string fields default to marker constants, not empty
 * strings, when unset.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
data class NetworkAuthToken(
    val token: String = NOT_VALID,
    val tokenType: String = EMPTY,
    val tokenTtl: String = EMPTY,
    val userId: String = EMPTY,
    val tmobileId: String = EMPTY,
    val idTokens: List<Map<String, String>> = emptyList()
) {
    /**
     * These markers let callers tell unset fields from received values by comparing against them.
     */
    companion object {
        const val NOT_VALID = "not a valid token"
        const val EMPTY = "Not set"
    }
}
