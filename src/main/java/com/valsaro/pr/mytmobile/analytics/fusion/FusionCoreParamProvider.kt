/*
 * Assembles the core key-value maps attached to analytics events, split into global, page and user
 * groups. Each getter builds a new map on every call and reads login data, auth state, consent
 * preference, tokens and locale at that moment, so nothing is cached between events. The page map
 * also records the source file name of the nearest app frame on the calling thread's stack, so it
 * should be built on the thread that reports the event. Missing values become empty strings, since
 * the maps hold non-null values.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.extensions.appLanguage
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.startup.StartupStateMachineThreadPoolExecutor
import java.util.Locale

/**
 * Holds the collaborators that supply live values; interactionId is fixed per instance and written
 * into every user map.
 */
class FusionCoreParamProvider(
        val loginManager: LoginManager,
        val ccpaRepository: CcpaRepository,
        val authMode: AuthMode,
        val interactionId: String
) {
    fun accountCategory() = loginManager.getAccountCategory()
    fun userRole() = loginManager.getUserRole()
    fun accountSubType() = loginManager.getAccountSubType()
    fun accountType() = loginManager.getAccountType()

    /**
     * Returns the first app stack frame outside the analytics, threading and event bus plumbing.
     */
    fun findCallerElement(): StackTraceElement? {
        // Frames run from innermost outward, so the first match is the nearest caller; the
        // getStackTrace frames under java.lang fail the com.valsaro check and are passed over.
        for (e in Thread.currentThread().stackTrace) {
            val className = e.className
            // Prefix matches also skip nested and companion classes of these types. The event bus
            // is matched by substring, and only frames under com.valsaro qualify.
            if (!className.startsWith(FusionParam::class.java.name) &&
                    !className.startsWith(FusionCoreParam::class.java.name) &&
                    !className.startsWith(FusionCoreParamProvider::class.java.name) &&
                    !className.startsWith(FusionElementLocation::class.java.name) &&
                    !className.startsWith(AsyncFusionReporter::class.java.name) &&
                    !className.startsWith(CommonThreadPoolExecutor::class.java.name) &&
                    !className.startsWith(StartupStateMachineThreadPoolExecutor::class.java.name) &&
                    !className.contains(EventBus::class.java.name) &&
                    className.startsWith("com.valsaro")) {
                return e
            }
        }
        // Null when every frame is plumbing or outside com.valsaro; callers then use an empty file
        // name.
        return null
    }

    /**
     * Both authenticated states count as Customer, and both unauthenticated and unknown count as
     * Prospect; any other value gives an empty string.
     */
    fun userType() =
            when (authMode.authState.value) {
                AuthState.AUTH, AuthState.NETWORK_AUTH -> "Customer"
                AuthState.UN_AUTH, AuthState.UNKNOWN -> "Prospect"
                else -> ""
            }

    fun doNotSellPreference(): String {
        // The stored preference is reported only while the login session is valid; otherwise the
        // key is still sent, but empty.
        return if (loginManager.isSessionValid()) {
            ccpaRepository.finalDoNotSellPreference
        } else {
            ""
        }
    }

    fun encryptedBan() = loginManager.encryptedBan

    fun encryptedMsisdn() = loginManager.encryptedMsisdn

    fun callerFileName() = findCallerElement()?.fileName ?: ""

    fun sessionId(): String {
        val authTokenString = ConnectionSdk.getAuthTokenString()
        // The connection SDK token wins when present. If it exists but yields no USN, the result
        // is empty and the Apigee token is not tried; that token is read only when the SDK token
        // is null.
        return if (authTokenString != null) {
            ConnectionSdkUtils.getUsnFromToken(authTokenString) ?: ""
        } else {
            ApigeeToken.currentToken?.let { ConnectionSdkUtils.getUsnFromToken(it) } ?: ""
        }
    }

    /**
     * Unauthenticated and unknown both map to LOGGED_OUT, so this value cannot tell them apart.
     */
    fun authStateName() =
            when (authMode.authState.value) {
                AuthState.AUTH -> "AUTHENTICATED"
                AuthState.NETWORK_AUTH -> "NETWORK_AUTHENTICATED"
                AuthState.UN_AUTH -> "LOGGED_OUT"
                AuthState.UNKNOWN -> "LOGGED_OUT"
                else -> ""
            }

    fun tmobileId() = loginManager.getTmobileId() ?: ""


    /**
     * Returned as a mutable map so callers can add event-specific keys; site name and client id
     * fall back to an empty string when their enum entry has no default.
     */
    fun getGlobalCoreParams(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        params[FusionCoreParam.GLOBAL_MOBILE_APP_VERSION.keyName] = "9.17.0.96693"
        params[FusionCoreParam.GLOBAL_SESSION_ID.keyName] = sessionId()
        params[FusionCoreParam.GLOBAL_SITE_NAME.keyName] = FusionCoreParam.GLOBAL_SITE_NAME.defaultValue ?: ""
        params[FusionCoreParam.GLOBAL_CLIENT_ID.keyName] = FusionCoreParam.GLOBAL_CLIENT_ID.defaultValue ?: ""
        return params
    }

    /**
     * Omitting elementLocation leaves its key out entirely rather than setting it empty.
     */
    fun getPageCoreParams(elementLocation: FusionElementLocation? = null): Map<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        params[FusionCoreParam.PAGE_ARCHITECTURE.keyName] = (FusionCoreParam.PAGE_ARCHITECTURE.defaultValue ?: "")
        params[FusionCoreParam.PAGE_SITE_NAME.keyName] = (FusionCoreParam.PAGE_SITE_NAME.defaultValue ?: "")
        params[FusionCoreParam.PAGE_LANGUAGE.keyName] = Locale.getDefault().appLanguage
        params[FusionCoreParam.PAGE_DO_NOT_SELL.keyName] = doNotSellPreference()

        params[FusionCoreParam.PAGE_RESPONSIVE_STATE.keyName] =
            FusionCoreParam.PAGE_RESPONSIVE_STATE.defaultValue ?: ""
        // The href key carries the caller's source file name, or an empty string when no app frame
        // qualifies.
        params[FusionCoreParam.PAGE_ELEMENT_HREF.keyName] = callerFileName()
        if (elementLocation != null) {
            params[FusionCoreParam.PAGE_ELEMENT_LOCATION.keyName] = elementLocation.name
        }

        val pageClientId = FusionCoreParam.CLIENT_APP_ID
        params[pageClientId.keyName] = pageClientId.defaultValue ?: ""

        return params
    }

    /**
     * Several keys share one source: the encrypted BAN, encrypted MSISDN, auth state name and ID
     * each fill two keys. Those getters therefore run twice per map and could return different
     * values if state changes in between.
     */
    fun getUserCoreParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        params[FusionCoreParam.USER_ACCOUNT_CATEGORY.keyName] = accountCategory()
        params[FusionCoreParam.USER_ACCOUNT_ROLE.keyName] = userRole()
        params[FusionCoreParam.USER_ACCOUNT_SUB_TYPE.keyName] = accountSubType()
        params[FusionCoreParam.USER_ACCOUNT_TYPE.keyName] = accountType()
        params[FusionCoreParam.USER_USER_ROLE.keyName] = accountType()
        params[FusionCoreParam.USER_ADOBE_ID.keyName] = Analytics.experienceCloudId.orEmpty()
        params[FusionCoreParam.USER_ADOBE_VISITOR_ID.keyName] = Analytics.experienceCloudId.orEmpty()
        params[FusionCoreParam.USER_BAN.keyName] = encryptedBan()
        params[FusionCoreParam.USER_ENCRYPTED_BAN.keyName] = encryptedBan()
        params[FusionCoreParam.USER_INTERACTION_ID.keyName] = interactionId
        params[FusionCoreParam.USER_MSISDN.keyName] = encryptedMsisdn()
        params[FusionCoreParam.USER_ENCRYPTED_MSISDN.keyName] = encryptedMsisdn()
        params[FusionCoreParam.USER_STATE.keyName] = authStateName()
        params[FusionCoreParam.USER_AUTH_STATE.keyName] = authStateName()
        params[FusionCoreParam.USER_TMO_ID.keyName] = tmobileId()
        params[FusionCoreParam.USER_CUSTOMER_ID.keyName] = tmobileId()
        params[FusionCoreParam.USER_USER_TYPE.keyName] = userType()
        return params
    }
}
