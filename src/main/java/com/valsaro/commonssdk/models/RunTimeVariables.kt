/*
 * Keeps one process-wide, mutable set of session, login, web-flow and configuration values that
 * SDK classes read and write through getInstance or instance. The singleton is created lazily with
 * double-checked locking, and after that its fields are plain properties with no locking of their
 * own. Config-service flags live in a private map keyed by enum name, written by
 * setConfigServiceEnabled and read by configServiceEnabled, which falls back to a per-service
 * default when nothing was set. RunTimeData copies several of these fields when it is built.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import com.talradex.APIGuard
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * RunTimeVariables holds data during runtime
 */
@Keep
class RunTimeVariables {
    companion object {
        /**
         * Volatile makes an instance written under the lock visible to other threads' unlocked
         * first check.
         */
        @Volatile
        private var sharedInstance: RunTimeVariables? = null

        /** The shared instance, created on first use. */
        @get:JvmName("instanceOrCreate")
        val instance: RunTimeVariables get() = getInstance()

        const val NET_AUTH_PRIORITY_EAPAKA = "EAPAKA"

        @JvmStatic
        @Keep
        fun getInstance(): RunTimeVariables {
            // The first check skips the lock once created; the second, inside the lock, stops two
            // threads racing on first use from each building an instance.
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: RunTimeVariables().also { sharedInstance = it }
            }
        }
    }

    var acId: String? = null
    var userId: String? = null
    var isAgentInitialized = false

    var isSilentLogin = false

    var isWebSession: Boolean = false

    var isAccessToken: Boolean = false
    var isAuthCode: Boolean = false

    var isFromForgotPassword = false
    var isSpinnerBackgroundClear: Boolean = false
    var isKeepMeLogin = false

    var isFromNal = false

    var isFromLogout = false

    var isCanShowBioAuthenticationAfterLogout = false

    var language: Int = 0

    var displayType: String? = null
    var isBioRegistered = false

    var datRefreshRate = 4L

    // SDK configuration flags, keyed by config service name
    private var configurationMap = HashMap<String, Boolean>()

    var encodeDevicePublicKey: String? = null

    var isAkaTokenReceived = false

    var isTurnSpinnerOff: Boolean = false
    var isLifeCycleEventsEnabled: Boolean = false

    var isRnRConfigTextHint:Boolean = false

    var dorroTroDeviceId: String? = null

    var isNotMeUser = false
    var notMeUserId: String? = null
    var notMeSessionId: String? = null
    var notMeSessionTtl: String? = null

    var notMeUUID: String? = null
    var notMeAccessToken: String? = null
    var useOldDat: Boolean = false

    var login: LoginState? = null

    var webFlowToolbarColor: Int = 0

    var webFlowToolbarCloseIcon: Int = 0

    var isWebFlowToolbarVisibility = false

    var webViewAction: String? = null

    var clientId: String = ""
    var transId: String = ""
    var environment: String = "PROD"

    var isClearCache: Boolean = true
    var isShouldDeleteCookies: Boolean = true

    var ssoCodeUrl: String = ""
    var oauthParams: Map<String, String> = mapOf()
    var isConfigServiceCalled: Boolean = false

    var isWebFlowToolbarCustomized: Boolean = false
    var isWebFlowToolbarCloseIconClicked: Boolean = false

    var popTokenTTL: Long = 86400
    // Multi-carrier token is off unless configured; every other service is on
    private fun getDefaultValueForConfigService(configService: ConfigService): Boolean{
        return when (configService) {
            ConfigService.MULTI_CARRIER_TOKEN -> false
            else -> true
        }
    }
    /**
     * A stored value always wins over the default. For example, an unset MULTI_CARRIER_TOKEN gives
     * false, after setConfigServiceEnabled(MULTI_CARRIER_TOKEN, true) it gives true, and any other
     * unset service gives true.
     */
    fun configServiceEnabled(configService: ConfigService): Boolean {
        return configurationMap[configService.name] ?: getDefaultValueForConfigService(configService)
    }
    /**
     * Overwrites any earlier value; nothing removes entries, so a service set once never returns
     * to its default.
     */
    fun setConfigServiceEnabled(configService: ConfigService, isEnabled: Boolean) {
        configurationMap[configService.name] = isEnabled
    }

    /** The API guard that signs the SDK's requests, once initialised. */
    var apiGuard: APIGuard? = null

    var customToolbar = CustomToolbar()
    var useRasRefactoredCode: AtomicBoolean = AtomicBoolean(false)

    var fallBackLoginMessage: String? = null

    var sdkVersion: String = ""
    var allowedCarriers: List<String> = listOf()

    var netAuthPriority: String = NET_AUTH_PRIORITY_EAPAKA

    var storedDatRemReport: String? = null
}
