/*
 * Wires the connection SDK to the app's sign-in state. setConnectionSdk collects the auth-state
 * flow on the given dispatcher and picks a token for each state: the stored JWT when signed in, or
 * an Apigee token when signed out or unknown. Each valid token goes to
 * verifyDatAndSetConnectionSdk, which collects the DAT flow and calls setupCsdk for every
 * non-empty DAT. setupCsdk initializes the SDK and sets its language for signed-in tokens only.
 * The companion holds static calls that clear the SDK token and set app identity values.
 */
package com.valsaro.pr.mytmobile.io

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.extensions.appLanguageAndCountry
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ConnectionSdkManager(
    private val context: Context,
    private val accessTokenManager: AccessTokenInfoManager,
    private val authMode: AuthMode,
    private val datRepository: DatRepository,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(ConnectionSdkManager::class.java.simpleName).asCoroutineDispatcher()
) {

    /**
     * async controls the Apigee request and error handling: true uses the callback request and
     * only logs failures, while false awaits suspendRequest and throws
     * InvalidAccessTokenException.
     */
    fun setConnectionSdk(async: Boolean = true) {
        TmoLog.d("<CsdkInit>  Initialize CSDK ${this::class.java.simpleName}")
        // Each call builds a fresh scope whose collection keeps running, so every later auth state
        // emitted is handled again.
        val scope = CoroutineScope(dispatcher)
        scope.launch {
            authMode.authState.collect {
                TmoLog.d("<CsdkInit>  AuthState: $it")
                when (it) {
                    AuthState.AUTH, AuthState.NETWORK_AUTH -> {
                        val authToken = accessTokenManager.getJWTToken()
                        // With NETWORK_AUTH, a null or rejected token is dropped silently; only
                        // AUTH logs the failure and may throw.
                        if (authToken != null && ConnectionSdk.validAuthorizationToken(authToken)) {
                            verifyDatAndSetConnectionSdk(authToken, true)
                        } else if (it == AuthState.AUTH) {
                            val errMsg = "<CsdkInit>  AccessToken is INVALID, connection will FAIL for " + "${this::class.java.simpleName}!"
                            TmoLog.e(errMsg)
                            if (!async) {
                                throw InvalidAccessTokenException("AccessToken is invalid. Update CSDK with valid token and re-try.")
                            }
                        }
                    }
                    AuthState.UN_AUTH, AuthState.UNKNOWN -> {
                        TmoLog.d("<CsdkInit>  Get and verify Apigee Token")
                        if (async) {
                            // The result is checked with isAuth false, so anonymous tokens never
                            // set the SDK language.
                            ApigeeToken.request { apigeeAuthResult ->
                                verifyApigeeResult(async, apigeeAuthResult, false)
                            }
                        } else {
                            val apigeeAuthResult = ApigeeToken.suspendRequest()
                            verifyApigeeResult(async, apigeeAuthResult, false)
                        }
                    }
                    else -> {
                        // Other auth states need no CSDK setup.
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun setLanguageCodeInConnectionSDK() {
        // The language is read from the default Locale at the moment of the call, not cached.
        val rawLanguageCode = Locale.getDefault()
        val languageCode = rawLanguageCode.appLanguageAndCountry
        TmoLog.d("<CsdkInit>  Setting CSDK language to : $languageCode")
        ConnectionSdk.setApplicationLanguage(languageCode)
    }

    /**
     * Initializes the SDK with both token and DAT, and then sets the language only when isAuth is
     * true.
     */
    @VisibleForTesting
    fun setupCsdk(authToken: String, dat: String, isAuth: Boolean) {
        ConnectionSdk.initializeSdk(context, authToken, dat)
        if (isAuth) {
            setLanguageCodeInConnectionSDK()
        }
    }

    /**
     * Only a SucessToken whose id token the SDK accepts moves on, and a rejected one is dropped
     * without a log. An Error result is logged, and it throws only when async is false. Any other
     * result kind does nothing.
     */
    @VisibleForTesting
    fun verifyApigeeResult(async: Boolean, apigeeAuthResult: ApigeeAuthResult, isAuth: Boolean) {
        if (apigeeAuthResult is ApigeeAuthResult.SucessToken) {
            val authToken = apigeeAuthResult.apigeeAccessToken.idToken
            if (ConnectionSdk.validAuthorizationToken(authToken)) {
                verifyDatAndSetConnectionSdk(authToken, isAuth)
            }
        } else if (apigeeAuthResult is ApigeeAuthResult.Error) {
            val errMsg = apigeeAuthResult.error
            TmoLog.e("<CsdkInit> $errMsg")
            if (!async) {
                throw InvalidAccessTokenException("Anonymous token error:" + errMsg.message)
            }
        }
    }

    /**
     * Launches its own collection and returns at once, before the SDK is set up. Each later
     * non-empty DAT re-initializes the SDK with the same token.
     */
    @VisibleForTesting
    fun verifyDatAndSetConnectionSdk(authToken: String, isAuth: Boolean) {
        val scope = CoroutineScope(dispatcher)
        scope.launch {
            datRepository.getDatFlow()
                .catch {
                    TmoLog.w("<CsdkInit>  No DAT available! Bulwark endpoints shall reply with 403.", it)
                }
                .collect { dat ->
                    if (dat.isNotEmpty()) {
                        setupCsdk(authToken, dat, isAuth)
                    }
                }
        }
    }

    companion object {
        /**
         * Static, so it clears only the SDK's auth token and does not touch any manager instance.
         */
        fun cleanSessionData() {
            TmoLog.d("<CsdkInit>  Clear CSDK Auth Token")
            ConnectionSdk.clearAuthToken()
        }

        /**
         * Static, and sends the SDK fixed literals for the package id, version name and version
         * code.
         */
        fun setupAppData() {
            ConnectionSdk.setApplicationPackageId("com.valsaro.pr.mytmobile")
            ConnectionSdk.setApplicationVersionName("9.17.0.96693")
            ConnectionSdk.setApplicationVersionCode(96693)
        }
    }
}
