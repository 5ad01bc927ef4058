/*
 * Defines a token whose JWT payload is decoded on demand to get its claims and its expiry in
 * milliseconds; isValid compares that expiry with a clock value the caller passes in.
 */
package com.valsaro.core.connections.auth.tokens

import android.util.Base64
import android.util.Log
import kotlinx.serialization.decodeFromString

interface AuthToken {
    val token: String?
    val jwtToken: String?
    val tmobileId: String?
    val decodedJwtToken: DecodedJWTToken?
        get() = formatTokenAttributes()

    /**
     * exp is in seconds, so exp 1700 becomes 1,700,000 ms; the payload is decoded again on every
     * read.
     */
    val expirationInMS: Long?
        get() = formatTokenAttributes()?.exp?.let { it * MS_PER_SECOND }

    private fun formatTokenAttributes(): DecodedJWTToken? {
        val encryptedJwtPayload = TokenUtils.getEncryptedJwtPayload(this.jwtToken)
        val decodedPayload = String(Base64.decode(encryptedJwtPayload, Base64.URL_SAFE), Charsets.UTF_8)
        return decodedPayload.takeIf { it.isNotEmpty() }?.let {
            // Only JSON decoding errors are caught here; other exceptions propagate to the
            // caller.
            try {
                TokenUtils.json.decodeFromString<DecodedJWTToken>(it)
            } catch (e: IllegalArgumentException) {
                // Handle malformed JSON gracefully
                Log.e("Utils", "Error decoding JSON", e)
                null
            }
        }
    }

    fun isValid(currentTimeMS: Long): Boolean {
        val expirationMs = this.expirationInMS
        // The token is invalid when the JWT is null or blank, has no exp, or the given time is
        // past expiry; a time equal to the expiry still counts as valid.
        return !(jwtToken.isNullOrBlank() || expirationMs == null || currentTimeMS > expirationMs)
    }

    companion object {
        const val MS_PER_SECOND = 1000 // Conversion constant from seconds to milliseconds
    }
}
