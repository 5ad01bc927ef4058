package com.valsaro.core.auth.tokens

import android.util.Base64
import android.util.Log
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlin.text.Charsets

/**
 * Represent an auth token.
 */
interface AuthToken {

    val token: String?
    val firstName: String?
    val jwtToken: String?
    val tmobileId: String?

    /**
     * Checks if the token is valid.
     *
     * Arguments:
     * @param currentTimeMS - Current time in milliseconds since the epoch time.
     *
     * Returns: true if the jwtToken is not null/blank and the current time is less than
     * or equal to the expiration time, else false.
     */
    fun isValid(currentTimeMS: Long): Boolean {
        // Get the decoded jwt token expiry time (in MS)
        val expirationInMS = getExpirationInMS()
        // Each of the three conditions must hold, and a token is still valid at the exact
        // millisecond of its expiry.
        return (
            !jwtToken.isNullOrBlank() &&
                expirationInMS != null &&
                currentTimeMS <= expirationInMS
            )
    }

    /**
     * Get the expirationInMS from the JWT token.
     *
     * Returns: the expirationInMS in milliseconds from the decoded token.
     */
    fun getExpirationInMS(): Long? {
        val payload = TokenUtils.getEncryptedJwtPayload(jwtToken)
        // An empty decoded payload becomes null, so nothing is parsed and the result is null.
        val decoded = String(Base64.decode(payload, Base64.URL_SAFE), Charsets.UTF_8).takeIf { it.isNotEmpty() }
        val decodedToken: DecodedJWTToken? = decoded?.let {
            try {
                TokenUtils.json.decodeFromString<DecodedJWTToken>(it)
            } catch (e: SerializationException) {
                Log.e("Utils", "Error decoding JSON", e)
                null
            }
        }
        // exp is in seconds, so an exp of 1700000000 becomes 1700000000000 ms; a missing exp gives
        // null, which isValid treats as expired.
        return decodedToken?.exp?.times(MS_PER_SECOND)
    }

    /**
     * Get the decoded JWT token.
     *
     * Returns: the decoded JWT token or null if the payload is empty or cannot be decoded.
     */
    fun getDecodedJwtToken(): DecodedJWTToken? {
        val payload = TokenUtils.getEncryptedJwtPayload(jwtToken)
        // This decodes the same way as getExpirationInMS, so a change to one should usually be
        // made to both.
        val decoded = String(Base64.decode(payload, Base64.URL_SAFE), Charsets.UTF_8).takeIf { it.isNotEmpty() }
        return decoded?.let {
            try {
                TokenUtils.json.decodeFromString<DecodedJWTToken>(it)
            } catch (e: SerializationException) {
                Log.e("Utils", "Error decoding JSON", e)
                null
            }
        }
    }

    companion object {
        const val MS_PER_SECOND = 1000
    }
}
