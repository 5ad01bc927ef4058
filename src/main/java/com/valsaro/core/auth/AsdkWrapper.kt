/*
 * Declares the auth SDK operations callers rely on: setup, login intent and result checks, logout,
 * biometric flags, language updates and PoP token creation. Code can therefore depend on this
 * interface rather than on the SDK itself.
 */
package com.valsaro.core.auth

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import java.io.IOException

interface AsdkWrapper {
    suspend fun logout(): Boolean
    fun getLoginIntent(): Intent
    fun isLoginSuccessful(activityResult: ActivityResult): Boolean
    fun isInitialized(): Boolean
    val hasLoggedInBefore: Boolean
    fun isBioEnabled(): Boolean
    fun setBioEnabled(value: Boolean)
    fun setBioRegistered(value: Boolean)
    fun isBioRegistered(): Boolean
    fun updateLanguage()

    /**
     * Implementations may throw ASDKException when setup fails.
     */
    @Throws(ASDKException::class)
    fun initializeAsdk(
        environment: Environment,
        installUUID: String,
        oauthParams: Map<String, String>,
        canReadLogs: Boolean,
        prefetchDat: Boolean,
        setLifecycleEventsEnabled: Boolean
    )

    /**
     * PoP token creation may throw IOException; the HTTP method is included unless the caller
     * turns it off.
     */
    @Throws(IOException::class)
    fun getPopToken(
        method: RequestMethod,
        url: String?,
        headersMap: Map<String, String>,
        bodyString: String?,
        includeHttpMethod: Boolean = true
    ): String
}
