/*
 * Holds debug and environment overrides in one preference file. A ConfigInfo is saved as JSON
 * under a single key by saveConfigurationData and decoded again on every read of appEnvConfigData.
 * Most getters read one field of it. Those that name an environment compare the stored text with
 * an enum's constant names and fall back to a production value when nothing matches. Separate
 * boolean flags live under their own keys, each with a getter and setter pair.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences
import com.valsaro.environmentsdk.Environment
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.config.model.BrassEnvironment
import com.valsaro.pr.mytmobile.config.model.Config
import com.valsaro.pr.mytmobile.config.model.ConfigInfo
import com.valsaro.pr.mytmobile.config.model.Endpoint
import com.valsaro.pr.mytmobile.config.model.EvdeDexBrandID
import com.valsaro.pr.mytmobile.config.model.MessagingConfigEnvironment
import com.valsaro.pr.mytmobile.config.model.WebEnvironment
import com.valsaro.pr.mytmobile.test.TestJsonHelper
import kotlinx.serialization.serializer

class DebugSettingsPreferences : BaseSharedPreferences(), PreferenceKey.DebugSettings {
    override val fileName: String = "DBG_SETTINGS_SHARED_PREFS"

    /**
     * Looks up the enum constant whose name equals messagingConfigEnv, case-sensitively; a null or
     * unknown name falls through to the fixed URL.
     */
    val messagingConfigEnvironmentUrl: String
        get() {
            // Get the configured Messaging environment from app-env-config data
            val messagingConfiguration =
                MessagingConfigEnvironment.values().firstOrNull {
                    it.name == appEnvConfigData.messagingConfigEnv
                }
            return messagingConfiguration?.url ?: "https://messaging-config.example"
        }

    val networkPassCompatibilityCheckEnabled: Boolean
        get() = getBoolean("by_pass_compatibility_check_debug_enabled", false)

    /**
     * Unlike the flag above, this one has no default, so it is null until the setter has written
     * it once.
     */
    val networkPassRedesignEnabled: Boolean?
        get() = getBoolean("network_pass_redesign_debug_enabled")

    fun analyticsPrismEnabledOnLaunch() = appEnvConfigData.analyticsPrismEnabledOnLaunch

    fun analyticsToastsEnabledOnLaunch() = appEnvConfigData.analyticsToastsEnabledOnLaunch

    fun disableQuaraRaXecmErrorHandling() = appEnvConfigData.disableQuaraRaXecmErrorHandling

    fun disableDomainAllowedListing() = appEnvConfigData.disableDomainAllowedListing

    /**
     * An unknown or missing webEnv name resolves to Production, so a stale stored value never
     * fails here.
     */
    fun webEnvironment(): WebEnvironment =
        WebEnvironment.values().firstOrNull {
            it.name == appEnvConfigData.webEnv
        } ?: WebEnvironment.Production

    val shouldOverrideWebViewCrashlytics: Boolean
        get() = getBoolean("force_override_webview_crashlytics", false)

    fun setOverrideWebViewCrashlytics(newState: Boolean) {
        putBoolean("force_override_webview_crashlytics", newState)
    }

    val shouldOverrideQuantumMetrics: Boolean
        get() = getBoolean("force_override_qm_load_time", false)

    fun setOverrideQuantumMetrics(newState: Boolean) {
        putBoolean("force_override_qm_load_time", newState)
    }

    fun showAppConfiguratorOnLaunch() = appEnvConfigData.showAppConfiguratorOnLaunch

    /**
     * The int key is turned into its decimal text, so these entries share the key space of this
     * file with the named flags; an unsaved key reads as false.
     */
    fun getAnalyticsToastState(key: Int): Boolean {
        return getBoolean(key.toString()) ?: false
    }

    fun saveAnalyticsToastState(
        key: Int,
        value: Boolean,
    ) {
        putBoolean(key.toString(), value)
    }

    fun setNetworkPassCompatibilityCheckEnabled(newState: Boolean) {
        putBoolean("by_pass_compatibility_check_debug_enabled", newState)
    }

    fun setNetworkPassRedesignDebugEnabled(newState: Boolean) {
        putBoolean("network_pass_redesign_debug_enabled", newState)
    }

    /**
     * The JSON written here under "configurator" is what appEnvConfigData decodes, so both must
     * use the same serializer for ConfigInfo.
     */
    fun saveConfigurationData(configInfo: ConfigInfo) {
        TmoLog.d("<Debug> Config env settings are saved: $configInfo")
        val json = json
        val content = json.encodeToString(json.serializersModule.serializer(), configInfo)
        putString("configurator", content)
    }

    /**
     * Decodes anew on each access, so every getter above re-reads and re-parses the stored JSON,
     * and edits to the returned object are not persisted unless passed back to
     * saveConfigurationData.
     */
    val appEnvConfigData: ConfigInfo
        get() =
            run {
                // Used when no config is stored or it decodes to null; it turns on the
                // configurator at launch, so a fresh install shows it.
                val defaultConfigInfo =
                    ConfigInfo().apply {
                        showAppConfiguratorOnLaunch = true
                        // For test purpose
                        logDebugSettings = TestJsonHelper.getLogConfig()
                    }
                val json = json
                // This return exits the getter itself, not just the run block.
                return getString("configurator")?.let {
                    json.decodeFromString<ConfigInfo?>(
                        deserializer = json.serializersModule.serializer(),
                        string = it,
                    )
                } ?: defaultConfigInfo
            }

    /**
     * For example, if configurationEnv is null or names no Config constant, the production
     * endpoint is returned.
     */
    val configurationEndpoint: String
        get() {
            val endpointConfiguration =
                Config.values().firstOrNull {
                    it.name == appEnvConfigData.configurationEnv
                }
            return endpointConfiguration?.endpoint ?: Config.Production.endpoint
        }

    /**
     * Only the stored config is removed; the "is_app_env_updated" flag is left as it is, and later
     * reads of appEnvConfigData yield the default.
     */
    fun resetAppEnvConfigurationData() {
        TmoLog.d("<Debug> reset app env settings to PROD")
        Endpoint.Configuration.environment = Endpoint.Configuration.PROD
        remove("configurator")
    }

    val brassEnvironment: Environment
        get() {
            // Get the configured Brass environment from app-env-config data
            // default will be production "Environment.PROD"
            val brassConfiguration =
                BrassEnvironment.values().firstOrNull {
                    it.name == appEnvConfigData.brassEnv
                }
            return brassConfiguration?.brassEnv ?: Environment.PROD
        }

    val brandId: String
        get() {
            // Get the configured evdeDex environment from app-env-config data
            // default will be production "EvdeDexBrandID.Production"
            val evdeDexEnvironment =
                EvdeDexBrandID.values().firstOrNull {
                    it.name == appEnvConfigData.evdeDexEnv
                }
            return evdeDexEnvironment?.id ?: EvdeDexBrandID.Production.id
        }

    /**
     * Compares the stored name directly, so a missing configurationEnv gives false here even
     * though configurationEndpoint would still resolve to production.
     */
    val isProduction: Boolean
        get() {
            return appEnvConfigData.configurationEnv == Config.Production.name
        }

    /**
     * True if the flag was set or the stored config is not a production one per isProdAppEnv, so
     * clearing the flag alone may still leave this true.
     */
    val isAppEnvUpdated: Boolean
        get() {
            return (
                getBoolean("is_app_env_updated", false) ||
                    !appEnvConfigData.isProdAppEnv()
            )
        }

    fun setIsAppEnvUpdated(isUpdated: Boolean) {
        TmoLog.d("<Debug> Set app env is updated: $isUpdated")
        putBoolean("is_app_env_updated", isUpdated)
    }

    val isWebOverrideEnabled: Boolean
        get() = getBoolean("web_override", false)

    fun setWebOverride(enable: Boolean) {
        putBoolean("web_override", enable)
    }

    val isSSLIgnoreEnabled: Boolean
        get() = getBoolean("ssl_ignore", true)

    fun setSSLIgnore(enable: Boolean) {
        putBoolean("ssl_ignore", enable)
    }

    val giffenTestTrialMsisdn: String?
        get() = null

    val giffenTestEligibilityID: String?
        get() = null

    companion object {
        const val DEFAULT_ENVIRONMENT = "DEFAULT"
    }
}
