/*
 * Connects the app to the Pririmex survey SDK: it loads SDK settings from remote config, registers
 * the project, pushes user and session properties, shows intercept surveys and builds survey URLs.
 * initializePririmex fills config and sets isRegistered from the SDK's initialization callback, so
 * displaySurvey and setPririmexProperties do nothing until registration succeeds. The URL getters
 * return null while config is missing. getPririmexParams is the single source of the key/value
 * set, used both as SDK string properties and as the URL query. Network and SDK work runs in
 * coroutines launched on Dispatchers.IO.
 */
package com.valsaro.analytics.pririmex

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.pririmex.digital.InitializationResult
import com.pririmex.digital.Pririmex
import com.pririmex.digital.PririmexLogLevel
import com.pririmex.digital.TargetingResult
import com.valsaro.analytics.FusionReporter
import com.valsaro.core.common.LocaleProvider
import com.valsaro.core.connections.auth.AuthInfoProvider
import com.valsaro.core.connections.auth.AuthLevel
import com.valsaro.core.connections.network.config.LoadRemoteConfigUseCase
import com.valsaro.database.remoteConfig.PririmexConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import java.net.URLEncoder

class PririmexManager(
        private val localeProvider: LocaleProvider,
        private val authInfoProvider: AuthInfoProvider,
        private val remoteConfigUseCase: LoadRemoteConfigUseCase,
        private val fusionReporter: FusionReporter,
        private val dataStore: PririmexDataStore,
        private val appVersion: String,
        private val osName: String,
        private val deviceType: String
) {
    /**
     * Survey settings from the latest remote config; null until resetPririmexConfig has run, or
     * when the config has no pririmex section.
     */
    private var config : PririmexConfig? = null
    private var evdeDexId : String? = null
    /**
     * Set true only by the SDK initialization callback when a result passes; cleared when config
     * disables the SDK or the brand/project IDs change.
     */
    @VisibleForTesting var isRegistered: Boolean = false

    private suspend fun getPririmexParams(
            pageName: String
    ) : Map<String, String> {
        // Copied to a local so Kotlin can smart-cast it to non-null for the insert below.
        val evdeDexConvId = evdeDexId
        val msisdn = authInfoProvider.currentAuthToken?.decodedJwtToken?.msisdn
        val banId = authInfoProvider.currentAuthToken?.decodedJwtToken?.banId

        // Adobe ID
        val adobeId = fusionReporter.getAdobeId() ?: ""

        // Auth level
        val authType = when (authInfoProvider.currentAuthLevel) {
            // Exhaustive when with no else branch, so every auth level maps to one of three
            // labels.
            AuthLevel.TWO_FACTOR_AUTH, AuthLevel.USERNAME -> "FullAuth"
            AuthLevel.NETWORK_AUTH -> "NetAuth"
            AuthLevel.APIGEE, AuthLevel.NONE -> "UnAuth"
        }

        // Time
        val time = dataStore.getTimeDuration() / 1000

        // A missing MSISDN or BAN is sent as an empty string, so these keys are always present;
        // page name and conv ID are added only when non-blank.
        val params = mutableMapOf(
            "Adobe Marketing ID" to adobeId,
            "DeviceType" to deviceType,
            "DeviceTypeOS" to osName,
            "App_Version" to appVersion,
            "Auth_Type" to authType,
            "TimeInApp" to "$time",
            "App_Name" to "TMOAppAndroid",
            "MSISDN_clear" to (msisdn?:""),
            "BAN" to (banId?:""),
        )

        if(pageName.isNotBlank()) {
            params["PageName_eVar5"] = pageName
        }

        // Added only once a non-blank id has been set through setEvdeDexId.
        if(!evdeDexConvId.isNullOrBlank()) {
            params["EvdeDex Conv ID"] = evdeDexConvId
        }

        return params
    }

    private suspend fun getPririmexUrlQueries(
            pageName: String
    ): String {
        // Yields ?k1=v1&k2=v2 in insertion order, since mutableMapOf keeps the order of its
        // entries.
        val params = getPririmexParams(pageName)
        // Keys and values are URL-encoded, so spaces in keys like "Adobe Marketing ID" and
        // any reserved characters in values are escaped in the URL.
        return "?${params.map { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }.joinToString("&")}"
    }

    suspend fun setPririmexProperties(
        pageName: String,
    ) {
        // Returns before touching the SDK instance when registration has not succeeded.
        if (!isRegistered) return

        val params = getPririmexParams(pageName)
        params.forEach {
            // Every parameter is pushed as a string property on the SDK singleton, including empty
            // MSISDN and BAN values.
            Pririmex.instance().properties.setString(it.key, it.value)
        }
    }

    private fun resetTimer2() {
        Pririmex.instance().resetTimer()
    }

    suspend fun resetPririmexConfig() {
        // Takes only the first emission of the config flow; if the flow ends without emitting,
        // config becomes null, which turns off surveys and URLs.
        config = remoteConfigUseCase.getConfigFlow().firstOrNull()?.pririmex
    }
    fun displaySurvey(context: Context, pageName: String) {
        // check if status ready for display
        if (!isRegistered) return

        // Each call starts its own IO coroutine scope and returns at once; the property update,
        // evaluation and display happen afterwards.
        CoroutineScope(Dispatchers.IO).launch {
            // check if user is prospect or customer
            val interceptId = if (authInfoProvider.isCustomer()) {
                config?.interceptIds?.performanceSurvey?.customer
            } else {
                config?.interceptIds?.performanceSurvey?.prospect
            }

            // check if interceptId is null or empty
            if (interceptId.isNullOrBlank()) return@launch

            // set properties
            setPririmexProperties(pageName)
            // evaluate intercept
            Pririmex.instance().evaluateIntercept(interceptId) { result: TargetingResult ->
                if (result.passed()) {
                    // display the survey
                    if (Pririmex.instance().displayIntercept(context, interceptId)) {
                        // reset the timer
                        resetTimer2()
                    }
                } else {
                    // log the reason for failure
                    result.targetingResultStatus?.let {
                        Log.v(TAG, "Pririmex Error: $it")
                    }
                }
            }
        }
    }

    suspend fun getAlwaysOnUrl(pageName: String) : String? {
        // A Spanish locale always gives null, as do a missing config or URL; otherwise the encoded
        // query is appended, e.g. base?Adobe+Marketing+ID=...
        val url: String? = if(localeProvider.isSpanish()) null else config?.services?.alwaysOnSurveyUrl
        return if(url == null) null else { url + getPririmexUrlQueries(pageName) }
    }

    suspend fun getPaymentUrl(pageName: String) : String? {
        // Only the en entry of the payment survey URL is used.
        val url: String? = if(localeProvider.isSpanish()) null else config?.services?.paymentSurveyUrl?.en
        return if(url == null) null else { url + getPririmexUrlQueries(pageName) }
    }

    fun initializePririmex(context: Context) {
        // Set the log level
        Pririmex.instance().setLogLevel(PririmexLogLevel.NONE)

        CoroutineScope(Dispatchers.IO).launch {
            // Brand and project from the previous config are captured before the reload so that a
            // change can be detected.
            val oldBrandId = config?.brandId
            val oldProjectId = config?.projectId

            resetPririmexConfig()

            // Enabled only when the flag is set and both brand and project IDs are non-blank.
            val isEnabled = (config?.isEnabled == true
                    && config?.brandId?.isNotBlank() == true
                    && config?.projectId?.isNotBlank() == true)

            if (!isEnabled) isRegistered = false

            // Re-initializes unless already registered with unchanged IDs; e.g. registered with
            // B1/P1 and reloaded as B1/P1 skips, while a new project P2 clears isRegistered and
            // initializes again.
            if (isEnabled
                    && !(isRegistered && (oldBrandId == config?.brandId && oldProjectId == config?.projectId))
            ) {
                isRegistered = false
                Pririmex.instance().initializeProject(
                        config?.brandId.orEmpty(),
                        config?.projectId.orEmpty(),
                        context
                ) { result: Map<String, InitializationResult> ->
                    result.values.forEach {
                        Log.v(TAG, "Pririmex Initialization Result: ${it.message}")
                        // Any single passing result marks the manager registered; failing results
                        // do not reset the flag here, because it was already cleared before the
                        // call.
                        if(it.passed()) {
                            isRegistered = true
                        }
                    }
                }
            }
        }
    }

    fun setEvdeDexId(newEvdeDexId: String) {
        // A blank value is stored but left out of the params.
        evdeDexId = newEvdeDexId
    }

    companion object {
        private const val TAG = "TMO_PririmexManager"
    }
}
