/*
 * Stores debug switches and a JSON configuration string under "configurator" in the
 * "DBG_SETTINGS_SHARED_PREFS" file. The simple switches are read and written directly. Most other
 * getters call getConfigurationData, which parses the saved string with the shared Gson instance
 * on every call, and then read one field. Ordinal fields are turned into entries of Environment,
 * PristineEnvironment or Config. Until saveConfigurationData has stored a string, every
 * configuration getter returns its fixed fallback.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import com.google.gson.JsonObject
import com.valsaro.environmentsdk.Environment
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.PristineEnvironment
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.configmodel.Config

class DebugSettingsPreferences : BaseSharedPreferences(), PreferenceKey.DebugSettings {
    companion object {
        const val DEFAULT_ENVIRONMENT = "DEFAULT"
    }

    /**
     * SSL ignore counts as on when the flag was never written, while web override below counts as
     * off.
     */
    fun isSSLIgnoreEnabled(): Boolean {
        return getBoolean("ssl_ignore", true)
    }

    fun isWebOverrideEnabled(): Boolean {
        return getBoolean("web_override", false)
    }

    /**
     * Returns an empty string when no configuration has been saved.
     */
    fun webEnvironment(): String {
        return getConfigurationData()?.let { it["webEnvironment"].asString }
            ?: ""
    }

    /**
     * The integer key's decimal text is the preference key, so key 42 is stored under "42" in the
     * same file as the named keys.
     */
    fun getAnalyticsToastState(key: Int): Boolean {
        return getBoolean(key.toString())
    }

    fun saveAnalyticsToastState(key: Int, value: Boolean) {
        putBoolean(key.toString(), value)
    }

    fun setSSLIgnore(enable: Boolean) {
        putBoolean("ssl_ignore", enable)
    }

    fun setWebOverride(enable: Boolean) {
        putBoolean("web_override", enable)
    }

    /**
     * asdkOrdinal indexes Environment.values() directly, so 0 means the first declared entry; PROD
     * is returned when no configuration is saved.
     */
    fun getASDKEnvironment(): Environment {
        val configData = getConfigurationData()
        configData?.let {
            val asdkOrdinal = it["asdkOrdinal"].asInt
            TmoLog.d("Ordinal Value for ASDK Environment is: %d,", asdkOrdinal)
            return Environment.values()[asdkOrdinal] ?: Environment.PROD
        }
        return Environment.PROD
    }

    /**
     * pristineOrdinal is offset by one: 0 or any negative value yields null, 1 maps to the first
     * PristineEnvironment entry and 3 to the third.
     */
    fun getPristineEnvironment(): PristineEnvironment? {
        return getConfigurationData()?.let { it["pristineOrdinal"].asInt }?.takeIf { it > 0 }
            ?.let { PristineEnvironment.values()[it - 1] }
    }

    fun getSalesforceEndpoint(): String {
        return getConfigurationData()?.let { it["salesforceEnvironment"].asString }
            ?: DEFAULT_ENVIRONMENT
    }

    /**
     * configurationOrdinal selects a Config entry. With no configuration the first entry is used,
     * the same ordinal 0 that isProduction reports as production.
     */
    fun getConfigurationEndpoint(): String {
        val configData = getConfigurationData()
        return configData?.let {
            Config.values()[it["configurationOrdinal"].asInt].endpoint
        } ?: Config.values()[0].endpoint
    }

    /**
     * Falls back to AppConfiguration when the key is absent or its string is empty.
     */
    fun getMessagingConfigEnvironmentUrl(): String {
        val configData = getConfigurationData()
        return if (configData?.get("messagingConfigEnvironmentUrl") != null) {
            val envUrlValue = configData["messagingConfigEnvironmentUrl"].asString
            if (envUrlValue.isNotEmpty()) {
                configData["messagingConfigEnvironmentUrl"].asString
            } else {
                AppConfiguration.getMessagingConfigEnvironmentUrl()
            }
        } else {
            AppConfiguration.getMessagingConfigEnvironmentUrl()
        }
    }

    /**
     * The brand id is read from the "evdeDexEnvironment" field, or is "DEFAULT" when nothing is
     * saved.
     */
    fun getBrandId(): String {
        return getConfigurationData()?.let { it["evdeDexEnvironment"].asString }
            ?: DEFAULT_ENVIRONMENT
    }

    fun getStoreLocatorEndpoint(): String {
        return getConfigurationData()?.let { it["storeLocatorEnvironment"].asString }
            ?: DEFAULT_ENVIRONMENT
    }

    /**
     * The string is stored as given; it is only parsed when a getter reads it.
     */
    fun saveConfigurationData(configurationDataString: String) {
        putString("configurator", configurationDataString)
    }

    /**
     * Nothing is cached, so each getter sees the most recently saved string.
     */
    fun getConfigurationData(): JsonObject? {
        getString("configurator")?.let {
            return AppInstances.sharedGsonInstance.fromJson(it, JsonObject::class.java)
        }
        return null
    }

    /**
     * This flag and the two below count as true when no configuration has been saved.
     */
    fun disableDomainAllowedListing(): Boolean {
        return getConfigurationData()?.let { it["disableDomainAllowedListing"].asBoolean }
                ?: return true
    }

    fun showAppConfiguratorOnLaunch(): Boolean {
        return getConfigurationData()?.let { it["showAppConfiguratorOnLaunch"].asBoolean }
            ?: return true
    }

    fun showMandatoryUpdate(): Boolean {
        return getConfigurationData()?.let { it["showMandatoryUpdate"].asBoolean }
            ?: return true
    }

    /**
     * Only configurationOrdinal 0 is production, and a missing configuration also counts as
     * production.
     */
    fun isProduction(): Boolean {
        val configData = getConfigurationData()
        configData?.let {
            return it["configurationOrdinal"].asInt == 0
        }
        return true
    }

    override val fileName: String get() {
        return "DBG_SETTINGS_SHARED_PREFS"
    }
}
