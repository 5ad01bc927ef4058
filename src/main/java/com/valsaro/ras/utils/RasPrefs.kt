package com.valsaro.ras.utils

import auth.SessionInfo
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.models.AccessToken

/**
 * The RAS SDK's stored session: access token, SSO session id and TTL, user id and profile flags,
 * per environment.
 */
open class RasPrefs internal constructor() : ASDKEnvPrefs(RAS_PREFERENCES_NAME) {

    /** The stored access token, or null when none is stored or it does not parse. */
    val accessToken: AccessToken?
        get() = readString(ACCESS_TOKEN, null)?.let {
            try {
                JsonUtils.gson.fromJson(it, AccessToken::class.java)
            } catch (e: Exception) {
                null
            }
        }

    val ssoSessionTTL: String?
        get() = readString(SESSION_TTL, null)

    /** Stores the access token with the SSO session it now belongs to (id and TTL). */
    fun writeAccessTokenAndSessionDetails(token: AccessToken, sessionInfo: SessionInfo) {
        writeString(ACCESS_TOKEN, token.toJsonString())
        writeString(SESSION_ID, sessionInfo.sessionId)
        token.sso_session_ttl?.let { writeString(SESSION_TTL, it) }
    }

    companion object {
        const val RAS_PREFERENCES_NAME = "com.valsaro.rassdk"
        const val ACCESS_TOKEN = "com.valsaro.rassdk.accesstoken"
        const val SESSION_ID = "com.valsaro.rassdk_session_id"
        const val SESSION_TTL = "com.valsaro.rassdk_session_ttl"

        private var prefs: RasPrefs? = null

        @get:JvmName("instanceOrCreate")
        val instance: RasPrefs
            @Synchronized get() = prefs ?: RasPrefs().also { prefs = it }

        @JvmStatic
        fun getInstance(): RasPrefs = instance

        /** Drops the stored access token. */
        @JvmStatic
        fun clearAccessToken() {
            instance.remove(ACCESS_TOKEN)
        }

        /** The server ended the session: its id, TTL and the access token go. */
        @JvmStatic
        fun sessionHasBeenInvalidated() {
            instance.remove(SESSION_ID)
            instance.remove(SESSION_TTL)
            instance.remove(ACCESS_TOKEN)
        }
    }
}
