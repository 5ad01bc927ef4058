/*
 * Wraps the ASDK singleton so the app can run login, logout, token reads, PoP request signing and
 * biometric flags through one object. initializeAsdk must come first: it creates the singleton and
 * stores the environment and OAuth parameters. getLoginIntent and logout reuse those stored
 * values; until initializeAsdk runs, they are PROD and an empty map. Each time a token is read at
 * initialization or after a login result, the outcome is pushed into the shared AccessTokenStatus.
 * ASDK failures are mostly logged and turned into null, false or an empty string rather than
 * thrown.
 */
package com.valsaro.core.auth

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.activity.result.ActivityResult

import com.valsaro.asdk.AsdkAgent
import com.valsaro.asdk.AsdkImpl
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.core.auth.tokens.PasswordAuthToken
import com.valsaro.core.common.LocaleProvider
import com.valsaro.core.common.LocaleProviderImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.nalactivitysdk.models.AccessTokenInput
import com.valsaro.nalactivitysdk.util.AccessTokenActivityResultContract
import com.valsaro.ras.model.UserInfo

import io.reactivex.disposables.Disposable

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull

import org.koin.java.KoinJavaComponent

/**
 * Handles the Asdk Login intent.
 */
class AsdkWrapperImpl(
    private val context: Context,
    private val localeProvider: LocaleProvider = LocaleProviderImpl(),
    private val accessTokenStatus: AccessTokenStatus = KoinJavaComponent.get(AccessTokenStatus::class.java)
) : AsdkWrapper {

    /**
     * One contract instance builds the login intent in getLoginIntent and parses its result in
     * isLoginSuccessful.
     */
    private val accessTokenContract = AccessTokenActivityResultContract()
    private var environment: Environment = Environment.PROD
    private var oauthParams = mapOf<String, String>()
    /**
     * Set only after initializeAsdk finishes; if AsdkImpl.getInstance throws, this stays false.
     */
    private var initialized = false
    /**
     * Holds the Rx subscription of a logout in progress, so awaitClose can dispose it when the
     * flow ends.
     */
    private var logoutSubscription: Disposable? = null

    /**
     * Calling this while no logout is running does nothing, because the disposable is null.
     */
    fun clearLogoutSubscription() {
        logoutSubscription?.dispose()
        logoutSubscription = null
    }

    /**
     * Returns the current access token, or null when there is none or, if [filterOutExpired] is set,
     * when it has expired.
     */
    fun getCurrentAuthToken(filterOutExpired: Boolean = true): PasswordAuthToken? {
        return try {
            // With filterOutExpired false, expiry is never checked; with it true, an expired token
            // yields null, as does a missing agent or token.
            getAsdkAgent()?.takeIf { !filterOutExpired || !it.isAccessTokenExpired }
                ?.currentAccessToken?.let { PasswordAuthToken(it) }
        } catch (e: ASDKException) {
            Log.e("TMO_AsdkWrapper", "Exception on retrieving access token: $e")
            null
        }
    }

    /**
     * Any ASDKException from getting the singleton becomes null, so every caller must handle a
     * missing agent.
     */
    fun getAsdkAgent(): AsdkAgent? {
        return try {
            AsdkImpl.getInstance()
        } catch (e: ASDKException) {
            Log.e("TMO_AsdkWrapper", "Exception on retrieving Asdk Agent: $e")
            null
        }
    }

    /**
     * Expiry is ignored here, so an expired stored token still counts as a previous login.
     */
    override val hasLoggedInBefore: Boolean
        get() = getCurrentAuthToken(filterOutExpired = false)?.jwtToken != null

    override fun getLoginIntent(): Intent {
        val input = AccessTokenInput()
        input.environment = environment
        // toMutableMap hands the input a fresh mutable copy, leaving the stored map unchanged.
        input.oAuthParams = oauthParams.toMutableMap()
        return accessTokenContract.createIntent(context, input)
    }

    override fun updateLanguage(): Unit = RunTimeVariables.getInstance().run { language = localeProvider.getAppLanguageId() }

    /**
     * Returns the Signed Pop token
     */
    @Throws(IOException::class)
    override fun getPopToken(
        method: RequestMethod,
        url: String?,
        headersMap: Map<String, String>,
        bodyString: String?,
        includeHttpMethod: Boolean
    ): String {
        var returnValue: String? = null
        when (method) {
            RequestMethod.GET -> {
                returnValue = getAsdkAgent()?.signGetWithPopWithBase64(
                    url, headersMap, includeHttpMethod
                )
            }
            RequestMethod.POST -> {
                // A malformed url throws MalformedURLException, an IOException, as the @Throws
                // declares. The connection only carries headers and method to the signer and is
                // disconnected afterwards.
                val requestUrl = URL(url)
                val con = requestUrl.openConnection() as HttpURLConnection
                headersMap.forEach {
                    con.addRequestProperty(it.key, it.value)
                }
                // Enum toString gives the name, so this sets "POST".
                con.requestMethod = method.toString()
                returnValue = getAsdkAgent()?.signPostWithPopWithBase64(
                    con,
                    bodyString,
                    includeHttpMethod
                )
                con.disconnect()
            }
            RequestMethod.PUT -> {
                // Unlike GET and POST, the PUT signature is built from headers and body without
                // the URL.
                returnValue = getAsdkAgent()?.signPutWithPopWithBase64(
                    headersMap,
                    bodyString,
                    includeHttpMethod
                )
            }
            else -> {
                // DELETE and other methods are unsupported
            }
        }
        return returnValue ?: ""
    }

    /**
     * Initializes the ASDK and refreshes the stored auth token.
     *
     * @throws ASDKException
     */
    @Throws(ASDKException::class)
    override fun initializeAsdk(
        environment: Environment,
        installUUID: String,
        oauthParams: Map<String, String>,
        canReadLogs: Boolean,
        prefetchDat: Boolean,
        setLifecycleEventsEnabled: Boolean
    ) {
        // These are stored before creating the singleton, so they stay updated even if that call
        // throws.
        this.environment = environment
        this.oauthParams = oauthParams
        AsdkImpl.getInstance(
            context,
            environment,
            installUUID,
            oauthParams,
            canReadLogs,
            prefetchDat
        )
        getAsdkAgent()?.setLifeCycleEventsEnable(setLifecycleEventsEnabled)
        accessTokenStatus.updateAuthToken(getCurrentAuthToken())
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun isLoginSuccessful(activityResult: ActivityResult): Boolean {
        // The status is refreshed before parsing, whether or not the login succeeded.
        accessTokenStatus.updateAuthToken(getCurrentAuthToken())
        return accessTokenContract.parseResult(
            activityResult.resultCode,
            activityResult.data
        ).isSuccess
    }

    override suspend fun logout(): Boolean {
        // A signed-out response sends true and closes, so firstOrNull returns true. A response
        // that is not signed out, or an Rx error, closes the flow with that exception, and
        // firstOrNull rethrows it.
        return callbackFlow {
            logoutSubscription = getAsdkAgent()?.logout(oauthParams)?.subscribe({ response ->
                if (response.isSignedOut) {
                    accessTokenStatus.clearAuthStatus()
                    val result = trySend(response.isSignedOut)
                    if (result.isFailure) {
                        val cause = result.exceptionOrNull()
                        // If the value cannot be sent, the producer scope is cancelled instead of
                        // closed normally.
                        cancel(CancellationException("Channel trySend onFailure"))
                    } else {
                        close()
                    }
                } else {
                    close(Exception("Failed to Logout"))
                }
            }, { error -> close(error) })
            // Keeps the producer alive until the channel is closed, then disposes the Rx
            // subscription.
            awaitClose { clearLogoutSubscription() }
        }.firstOrNull() ?: false
    }

    override fun setBioEnabled(isEnabled: Boolean) {
        try {
            // Biometric flags live in the UserInfo singleton; an ASDKException here is only
            // logged.
            UserInfo.getInstance(context).isBioEnabled(isEnabled)
        } catch (e: ASDKException) {
            Log.e("BioEnrolled", e.toString())
        }
    }

    override fun isBioEnabled(): Boolean {
        return try {
            // A read that fails with ASDKException reports biometrics as disabled.
            UserInfo.getInstance(context).isBioEnabled()
        } catch (e: ASDKException) {
            Log.e("BioEnrolled", e.toString())
            false
        }
    }

    override fun setBioRegistered(isEnabled: Boolean) {
        try {
            UserInfo.getInstance(context).isBioRegistered(isEnabled)
        } catch (e: ASDKException) {
            Log.e("BioRegistered", e.toString())
        }
    }

    override fun isBioRegistered(): Boolean {
        return try {
            // As with isBioEnabled, a failure is logged and reported as not registered.
            UserInfo.getInstance(context).isBioRegistered()
        } catch (e: ASDKException) {
            Log.e("BioRegistered", e.toString())
            false
        }
    }
}
