package com.valsaro.pr.mytmobile.firebaseperformance

import com.google.firebase.perf.metrics.Trace
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The app's custom performance traces: startup, bootstrap, auth, DAT, onboarding, tab, web view,
 * home, account and profile. A trace is started on "Initiated", given attributes while it runs and
 * stopped on "Finished"; error traces start and stop at once. Nothing is traced unless the Heimdall
 * PERFORMANCE_TRACES flag turned the custom traces on.
 */
object TmoFirebasePerformance {

    enum class FeatureState { ON, OFF, UNKNOWN }

    /** The API or step an error trace is about; its name becomes the trace name. */
    enum class ErrorType {
        API_AUTOPAY_DELETE, API_AUTOPAY_LANDING, API_AUTOPAY_SETUP, API_AUTOPAY_UPDATE,
        API_CCPA_DNS, API_CHROME, API_CONFIG, API_GET_CARDS, API_GET_CTA, API_GET_SINGLE_CARD,
        API_GUESTPAY_PROCESS, API_GUESTPAY_VALIDATE, API_IBA_SETTINGS_GET, API_IBA_SETTINGS_UPDATE,
        API_IDP_GET, API_IDP_PURCHASE, API_LOCATION_RULES, API_USER_DETAILS, FUSION_CONFIG,
        FUSION_PROVIDER, TAGGING_REPORTING, TOKEN
    }

    /** Who asked Heimdall for the feature flags; logged with each fetch. */
    enum class ApiHeimdall {
        APP_TOOLBAR, BRAAVOS_OTP, BRAAVOS_OTP_QM, CARD_FRAGMENT_VM, CCPA_MANAGER, CHROME_DATA_USECASE,
        DOWNLOAD_HEIMDALL, FCC_LABEL, GUEST_PAY, HOME_ACTIVITY_VM, IS_NETWORK_AUTH_FEATURE,
        MESSAGE_ACTIVITY_VM, NATIVE_PAGE_DEEPLINK_HANDLER, NETAUTH_HEIMDALL, ONBOARDING, PA_SETUP_VM,
        PROFILE_VM, STATE_CX_CACHE, STATE_CX_SUPPRESSION, TMO_APP_UPDATE, TMO_WEBVIEW, WEB_CONTENT_VM
    }

    private const val TRACE_STARTUP_SEQUENCE = "tmo_startup_sequence"
    private const val TRACE_BOOTSTRAP_FOREGROUND = "tmo_bootstrap_foreground"
    private const val TRACE_AUTH_SEQUENCE = "tmo_auth_sequence"
    private const val TRACE_AUTH_ACCESS_TOKEN = "tmo_auth_access_token"
    private const val TRACE_NET_AUTH_ACCESS_TOKEN = "tmo_net_auth_access_token"
    private const val TRACE_DAT = "tmo_dat"
    private const val TRACE_ONBOARDING = "tmo_onboarding"
    private const val TRACE_TAB_PAGE_LOAD = "tmo_tab_page_load"
    private const val TRACE_WEB_VIEW = "tmo_webview"
    private const val TRACE_HOME = "tmo_home"
    private const val TRACE_ACCOUNT = "tmo_account"
    private const val TRACE_PROFILE = "tmo_profile"
    private const val TRACE_LAUNCH_ERROR = "tmo_launch_error"
    private const val TRACE_CHAT = "tmo_chat"

    /** Attribute values are cut to this length, the longest a trace attribute value may be. */
    private const val MAX_ATTRIBUTE_LENGTH = 100

    private val scope = CoroutineScopeBuilder.build(TmoFirebasePerformance::class.java.simpleName)
    private val traces = HashMap<String, Trace>()

    val customTracesFeatureState = MutableStateFlow(FeatureState.UNKNOWN)

    /** Whether the user tapped login in this run; reset at each launch and logout. */
    @JvmField
    var userTappedLogin = false

    @JvmStatic
    fun getUserTappedLogin(): Boolean = userTappedLogin

    @JvmStatic
    fun setUserTappedLogin(userTappedLogin: Boolean) {
        this.userTappedLogin = userTappedLogin
    }

    /** ON or OFF from the flag's action; a missing flag or any other action is UNKNOWN. */
    @JvmStatic
    fun setCustomTracesFeatureState(flag: FeatureFlag?) {
        val traceState = when (flag?.action) {
            FeatureFlag.Action.ON -> FeatureState.ON
            FeatureFlag.Action.OFF -> FeatureState.OFF
            else -> FeatureState.UNKNOWN
        }
        TmoLog.d("<FirebaseTracing> custom traces: $traceState")
        scope.launch { TmoFirebasePerformanceSetCustomTracesFeatureStateClosure(traceState).invoke(this) }
    }

    private val enabled: Boolean
        get() = customTracesFeatureState.value == FeatureState.ON

    private fun start(name: String) {
        if (!enabled) return
        synchronized(traces) {
            if (traces.containsKey(name)) return
            traces[name] = Trace(name).also { it.start() }
        }
        TmoLog.d("<FirebaseTracing> started $name")
    }

    private fun finish(name: String) {
        val trace = synchronized(traces) { traces.remove(name) } ?: return
        trace.stop()
        TmoLog.d("<FirebaseTracing> finished $name ${trace.attributes}")
    }

    private fun attribute(name: String, key: String, value: String) {
        synchronized(traces) { traces[name] }?.putAttribute(key, value.take(MAX_ATTRIBUTE_LENGTH))
    }

    private fun metric(name: String, metric: String) {
        synchronized(traces) { traces[name] }?.incrementMetric(metric, 1)
    }

    fun onTmoStartUpSequenceTraceInitiated() = start(TRACE_STARTUP_SEQUENCE)
    fun onTmoStartUpSequenceTraceFinished() = finish(TRACE_STARTUP_SEQUENCE)
    fun addStartUpSequenceTraceMetrics(key: String, value: String) = attribute(TRACE_STARTUP_SEQUENCE, key, value)

    fun onTmoBootstrapForegroundTraceInitiated() = start(TRACE_BOOTSTRAP_FOREGROUND)
    fun onTmoBootstrapForegroundTraceFinished() = finish(TRACE_BOOTSTRAP_FOREGROUND)
    fun addBootstrapForegroundTraceMetrics(key: String, value: String) = attribute(TRACE_BOOTSTRAP_FOREGROUND, key, value)

    fun onTmoAuthSequenceTraceInitiated() = start(TRACE_AUTH_SEQUENCE)
    fun onTmoAuthSequenceTraceFinished() = finish(TRACE_AUTH_SEQUENCE)
    fun addAuthSequenceTraceMetrics(key: String, value: String) = attribute(TRACE_AUTH_SEQUENCE, key, value)

    /** Records what the auth sequence started from: biometrics, a valid session, a user launch. */
    fun addAuthSequenceTraceMetrics(hasTmoBiometrics: Boolean, hasValidSession: Boolean, isUserAction: Boolean) {
        attribute(TRACE_AUTH_SEQUENCE, "has_biometrics", hasTmoBiometrics.toString())
        attribute(TRACE_AUTH_SEQUENCE, "has_valid_session", hasValidSession.toString())
        attribute(TRACE_AUTH_SEQUENCE, "user_action", isUserAction.toString())
    }

    fun onTmoAuthAccessTokenTraceInitiated() = start(TRACE_AUTH_ACCESS_TOKEN)
    fun onTmoAuthAccessTokenTraceFinished() = finish(TRACE_AUTH_ACCESS_TOKEN)

    /** Only whether a token came is recorded, never the token. */
    fun addAuthAccessTokenMetrics(accessToken: String?) =
        attribute(TRACE_AUTH_ACCESS_TOKEN, "has_token", (!accessToken.isNullOrEmpty()).toString())

    fun addAuthAccessTokenErrorMetrics(message: String) = attribute(TRACE_AUTH_ACCESS_TOKEN, "error", message)

    fun onTmoNetAuthAccessTokenTraceInitiated() = start(TRACE_NET_AUTH_ACCESS_TOKEN)
    fun onTmoNetAuthAccessTokenTraceFinished() = finish(TRACE_NET_AUTH_ACCESS_TOKEN)

    /** Only whether a token came is recorded, never the token. */
    fun addNetAuthAccessTokenMetrics(accessToken: String?) =
        attribute(TRACE_NET_AUTH_ACCESS_TOKEN, "has_token", (!accessToken.isNullOrEmpty()).toString())

    fun addNetAuthErrorMetrics(message: String) = attribute(TRACE_NET_AUTH_ACCESS_TOKEN, "error", message)

    fun onTmoDatTraceInitiated() = start(TRACE_DAT)
    fun onTmoDatTraceFinished() = finish(TRACE_DAT)
    fun addDatMetrics() = metric(TRACE_DAT, "dat_success")

    fun addDatErrorMetrics(message: String) {
        metric(TRACE_DAT, "dat_error")
        attribute(TRACE_DAT, "error", message)
    }

    fun onTmoOnboardingTraceInitiated() = start(TRACE_ONBOARDING)
    fun onTmoOnboardingTraceFinished() = finish(TRACE_ONBOARDING)
    fun addOnboardingTraceMetrics(key: String, value: String) = attribute(TRACE_ONBOARDING, key, value)

    fun onTmoTabPageLoadTraceInitiated() = start(TRACE_TAB_PAGE_LOAD)
    fun onTmoTabPageLoadTraceFinished() = finish(TRACE_TAB_PAGE_LOAD)
    fun addTabPageLoadTraceMetrics(key: String, value: String) = attribute(TRACE_TAB_PAGE_LOAD, key, value)

    fun onTmoWebViewTraceInitiated() = start(TRACE_WEB_VIEW)
    fun onTmoWebViewTraceFinished() = finish(TRACE_WEB_VIEW)
    fun addWebViewMetrics(key: String, value: String) = attribute(TRACE_WEB_VIEW, key, value)

    fun onTmoChatTraceFinished() = finish(TRACE_CHAT)
    fun addChatTraceMetrics(key: String, value: String) = attribute(TRACE_CHAT, key, value)

    fun onTmoHomeTraceInitiated() = start(TRACE_HOME)
    fun onTmoHomeTraceFinished() = finish(TRACE_HOME)

    fun onTmoAccountTraceInitiated() = start(TRACE_ACCOUNT)
    fun onTmoAccountTraceFinished() = finish(TRACE_ACCOUNT)

    fun onTmoProfileTraceInitiated() = start(TRACE_PROFILE)
    fun onTmoProfileTraceFinished() = finish(TRACE_PROFILE)

    /** A launch that ended on an error screen, with what the user can try again. */
    fun addLaunchErrorTraceMetrics(whatToTryAgain: String?) {
        if (!enabled) return
        val trace = Trace(TRACE_LAUNCH_ERROR)
        trace.start()
        trace.putAttribute("try_again", whatToTryAgain.orEmpty().take(MAX_ATTRIBUTE_LENGTH))
        trace.stop()
    }

    /**
     * One trace per failed call, named after [apiTrackerType], with the caller, the status code and
     * the message; [errorMessage] is the same message under the name some callers use.
     */
    fun onErrorTrace(
        apiTrackerType: ErrorType,
        apiName: String,
        errorCode: Int? = null,
        message: String? = null,
        isGiffen: Boolean = false,
        errorMessage: String? = message,
        isFatal: Boolean = false
    ) {
        TmoLog.d("<FirebaseTracing> error $apiTrackerType in $apiName: $errorCode $errorMessage")
        if (!enabled) return
        val trace = Trace(apiTrackerType.name.lowercase())
        trace.start()
        trace.putAttribute("api_name", apiName.take(MAX_ATTRIBUTE_LENGTH))
        trace.putAttribute("error_code", errorCode?.toString() ?: "none")
        trace.putAttribute("error_message", errorMessage.orEmpty().take(MAX_ATTRIBUTE_LENGTH))
        trace.putAttribute("giffen", isGiffen.toString())
        trace.putAttribute("fatal", isFatal.toString())
        trace.stop()
    }
}
