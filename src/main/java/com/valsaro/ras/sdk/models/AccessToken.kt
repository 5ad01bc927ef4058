/*
 * Holds a token response parsed by Gson: access and refresh tokens, SSO session data and a list of
 * ID-token maps. Expiry checks collect the current system-or-network time from NetworkTime and
 * compare it with either the SSO session TTL or the expiry of the JWT stored under
 * "id_token.direct" in the first map. Missing, empty or unparseable inputs count as expired.
 * fromJson and toJsonString convert through the shared Gson instance.
 */
package com.valsaro.ras.sdk.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.models.UserInfoDetails
import com.valsaro.commonssdk.models.UserInput
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.asdkStringToDate
import com.valsaro.datsdk.jwt.decoder.JWT
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Gson fills uuid from either "user_id" or "uuid" in the JSON.
 */
@Keep
data class AccessToken(
    val access_token: String? = null,
    val access_token_type: String? = null,
    val access_token_ttl: Float = 0F,
    val code: String? = null,
    val sso_session_id: String? = null,
    val sso_session_ttl: String? = null,
    val scope: String? = null,
    @SerializedName(value = "user_id", alternate = ["uuid"])
    val uuid: String? = null,
    val tmobileid: String? = null,
    val session_number: String? = null,

    // ID tokens (JWTs) keyed by token type
    val id_tokens: ArrayList<HashMap<String, String>> = arrayListOf(),
    val user_input: String? = null,
    val userInput: UserInput? = null,
    val userInfoDetails: UserInfoDetails? = null,
    val statusCode: String? = null,
    val redirect_uri: String? = null,
    val refresh_token: String? = null,
    var firstName: String? = null,
) {
    companion object {
        /**
         * Equals 600,000 milliseconds.
         */
        const val TEN_MINUTES_IN_MS = 10 * 60 * 1000

        /**
         * Gson yields null for null or empty input, so a default AccessToken with all fields unset
         * is returned instead.
         */
        @JvmStatic
        fun fromJson(json: String?): AccessToken = JsonUtils.gson.fromJson(json, AccessToken::class.java) ?: AccessToken()
    }

    fun getFirstAccessTokenId(): String? {
        if (!id_tokens.isNullOrEmpty()) {
            val firstSet = id_tokens[0]
            if (firstSet.containsKey("id_token.direct")) {
                return firstSet["id_token.direct"] as String
            }
        }
        return null
    }

    /**
     * Requires at least one ID-token map; an empty list makes the index lookup throw.
     */
    fun getIdTokens(): HashMap<String, String> = id_tokens!![0]

    fun getUserId(msisdnOptional: Boolean): String? = userInput?.getUserId(msisdnOptional)

    /**
     * Returns false only when both SSO fields are non-empty, the TTL parses to a date, a time was
     * collected, and that time is not after the TTL.
     */
    suspend fun hasSsoSessionExpired(): Boolean {
        this.sso_session_id?.let { ssoId ->
            this.sso_session_ttl?.let { timeToLive ->
                if (ssoId.isNotEmpty() && timeToLive.isNotEmpty()) {
                    val ttl = timeToLive.asdkStringToDate() ?: return true
                    // Filled by the collector with the current system or network time
                    val systemNow = AtomicReference<Date?>(null)
                    NetworkTime.instance.getSystemOrNetworkTime().collect(NtpTimeCollector(systemNow))
                    return systemNow.get()?.after(ttl) ?: true
                }
            }
        }
        return true
    }

    suspend fun hasSsoSessionNotExpired(): Boolean = !hasSsoSessionExpired()

    suspend fun isExpired(): Boolean {
        this.id_tokens?.let { tokens ->
            if (tokens.isNullOrEmpty()) return true
            tokens[0].let { firstMap ->
                if ((firstMap?.containsKey("id_token.direct") == true)) {
                    // Decodes the JWT to read its expiresAt claim.
                    val jwt = JWT(firstMap["id_token.direct"] as String)
                    // Filled by the collector with the current system or network time
                    val systemNow = AtomicReference<Date?>(null)
                    NetworkTime.instance.getSystemOrNetworkTime().collect(NtpExpiryCollector(systemNow))
                    // Equal times count as not expired, since only a strictly later time makes
                    // after return true.
                    return systemNow.get()?.after(jwt.expiresAt) ?: true
                }
                return true
            }
        }
        return true
    }

    suspend fun isNotExpired(): Boolean = !isExpired()

    fun toJsonString(): String = JsonUtils.gson.toJson(this)
}
