/*
 * Copies a bundled default feature configuration JSON into preferences and applies its flags to
 * the RunTimeVariables singleton, at most once per process. loadConfigurationFiles builds a
 * preference key from environment and client id, and rewrites the stored JSON from assets when
 * that key is missing or the stored config version differs. It then parses the stored JSON through
 * updateRunTimeVariables. Parsing reads featureconfig and its nested remconfig, applies optional
 * beta_code gates checked against the current transaction id, and sets the TTL, the refresh rate
 * and the carrier list. useEncryptedPrefs reports false until configLoaded is set.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep

import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.commonssdk.utils.matches
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
object ASDKConfiguration {

    private const val CONFIG_DEFAULT_JSON = "default_feature_config.json"
    /**
     * Raising this number makes the next load replace the stored config from assets, because any
     * stored version that differs triggers a rewrite.
     */
    private const val DEFAULT_CONFIG_VERSION = 10
    private const val DEFAULT_CONFIG_VERSION_KEY = "defaultConfigVersion"
    private const val DEFAULT_DAT_REFRESH_RATE = 4L
    /**
     * One caller runs the load while the others block on this lock; they then see configLoaded set
     * and return.
     */
    private val loadConfigLock = Any()
    private val configLoaded = AtomicBoolean(false)
    private val useEncryptedPrefs = AtomicBoolean(false)

    fun configLoaded() = configLoaded.get()

    @Suppress("LongMethod")
    fun loadConfigurationFiles(clientId: String, environmentName: String, datTransId: String) {
        synchronized(loadConfigLock) {
            if (!configLoaded.get()) {
                val context = AsdkContextProvider.getContext()
                val sharedPref = ConfigurationPref.getInstance()
                // For environment "Prod" and client "AppX" the key is "prod_appx"; lowercasing
                // uses the default locale.
                val keyName = "${environmentName.lowercase(Locale.getDefault())}_${clientId.lowercase(Locale.getDefault())}"

                // -1 stands for an absent version and never equals DEFAULT_CONFIG_VERSION, so a
                // first run always rewrites.
                val currentConfigVersion = sharedPref.readInt(DEFAULT_CONFIG_VERSION_KEY, -1)
                // The version key is shared by every client key, so once any key is rewritten at
                // this version, another key that already exists is read as stored.
                if (!sharedPref.contains(keyName) || currentConfigVersion != DEFAULT_CONFIG_VERSION) {
                    try {
                        // If assets is null nothing is written, and open or read errors are only
                        // logged, so whatever was stored before (possibly nothing) is parsed.
                        context.assets?.open(CONFIG_DEFAULT_JSON)?.bufferedReader()?.use { reader ->
                            val configContent = reader.readText()
                            // store it in prefs based on key
                            AsdkLog.d("Writing Configuration in Prefs key = $keyName value = $configContent")
                            sharedPref.writeString(keyName, configContent)
                            // The version is written only after the JSON, so a failed read keeps
                            // the old version and the next load tries again.
                            sharedPref.writeInt(DEFAULT_CONFIG_VERSION_KEY, DEFAULT_CONFIG_VERSION)
                        }
                    } catch (e: Exception) {
                        AsdkLog.e("Failed to load local default config", e)
                    }
                }

                // A missing key yields an empty string, which JSONObject rejects; the
                // JSONException is logged and no runtime variable changes.
                val featureConfig = sharedPref.readString(keyName, "") ?: ""
                featureConfig.also {
                    AsdkLog.v(
                        "Configuration for Client :%s",
                        clientId
                    )
                }
                updateRunTimeVariables(featureConfig)
                // Set even when parsing logged a JSONException, so a later call will not retry the
                // load.
                configLoaded.set(true)
            }
        }
    }

    /**
     * Public path that reparses a config string with the transId currently held by
     * RunTimeVariables; it does not take loadConfigLock or change configLoaded.
     */
    fun updateRunTimeVariables(storedConfig: String) {
        val datTransID = RunTimeVariables.getInstance().transId
        updateRunTimeVariable(storedConfig, datTransID)
    }

    private fun updateRunTimeVariable(data: String, transId: String) {
        try {
            // featureconfig and remconfig are required, and a missing one throws before any
            // assignment; beta_code is optional.
            val configData = JSONObject(data)
            val featureconfig = configData.getJSONObject("featureconfig")
            val remConfig = featureconfig.getJSONObject("remconfig")
            var betaCode: JSONObject? = null

            if (configData.has("beta_code")) {
                betaCode = configData.getJSONObject("beta_code")
            }
            val jsonAllowedCarriers = featureconfig.optJSONArray("allowedCarriers")
            // An absent flag key turns its service on (see getValuesFromJson); a JSONException
            // partway through keeps the flags already set.
            val runTimeVar = RunTimeVariables.getInstance().apply {
                setConfigServiceEnabled(ConfigService.BIO_FACE, getValuesFromJson("enable_face", featureconfig))
                setConfigServiceEnabled(ConfigService.BIO_FINGER_PRINT, getValuesFromJson("enable_fingerprint", featureconfig))
                setConfigServiceEnabled(ConfigService.SIGN_UP, getValuesFromJson("enable_signup", featureconfig))
                setConfigServiceEnabled(ConfigService.FALLBACK_LOGIN, getValuesFromJson("enable_fallback", featureconfig))
                setConfigServiceEnabled(ConfigService.FORGOT_PASSWORD, getValuesFromJson("enable_forgotpassword", featureconfig))
                setConfigServiceEnabled(ConfigService.NOT_ME, getValuesFromJson("enable_notme", featureconfig))
                setConfigServiceEnabled(ConfigService.STAY_LOGIN, getValuesFromJson("enable_stayloggedin", featureconfig))
                setConfigServiceEnabled(ConfigService.ENABLE_DAS_NETAUTH, getValuesFromJson("enable_das_netauth", featureconfig))
                setConfigServiceEnabled(ConfigService.UNAUTHENTICATED_PAYMENT, getValuesFromJson("enable_unauthorizedpayment", featureconfig))
                setConfigServiceEnabled(ConfigService.BIO, getValuesFromJson("enable_bio", featureconfig))
                setConfigServiceEnabled(ConfigService.WAIT_FOR_NETWORK_DAT, getValuesFromJson("wait_for_network_dat", featureconfig))
                setConfigServiceEnabled(ConfigService.USE_IP_FOR_NETAUTH, getValuesFromJson("use_ip_for_netauth", featureconfig))
                // netauth_priority defaults to EAPAKA and sso_code_url to an empty string when
                // absent.
                netAuthPriority = getStringValueFromJson("netauth_priority", "EAPAKA", featureconfig)
                ssoCodeUrl = getStringValueFromJson("sso_code_url", "", featureconfig)
                setConfigServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN, getValuesFromJson("enable_multi_carrier_token", featureconfig))
                setConfigServiceEnabled(ConfigService.ALWAYS_SEND_PUSH, getValuesFromJson("always_send_push", featureconfig))
                setConfigServiceEnabled(ConfigService.ENABLE_PUSH_UPDATE, getValuesFromJson("enable_push_update", featureconfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_NSEEMAIL, getValuesFromJson("enable_nseemail", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_ACCESSTOKEN, getValuesFromJson("enable_accesstoken", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_BIOPUSH, getValuesFromJson("enable_biopush", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_FIRSTNAME, getValuesFromJson("enable_firstname", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_USERPROFILE, getValuesFromJson("enable_userprofile", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_AUTHCODE, getValuesFromJson("enable_authcode", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_SETBIOENABLED, getValuesFromJson("enable_setbioenabled", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_DATTAKEN, getValuesFromJson("enable_dattoken", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_CONFIGSERVICE, getValuesFromJson("enable_configservice", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_LOGOUT, getValuesFromJson("enable_logout", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_DATCERTIFICATE, getValuesFromJson("enable_datcertificate", remConfig))
                setConfigServiceEnabled(ConfigService.ENABLE_REM_UPDATE_PROFILE, getValuesFromJson("enable_updateprofile", remConfig))
            }

            // A beta_code without this entry leaves the setting as it is.
            betaCode?.optJSONObject("enable_ras_config")?.let {
                RunTimeVariables.getInstance().useRasRefactoredCode.set(isFunctionalityAvailable(it, transId))
            }

            betaCode?.optJSONObject("encrypted_prefs_config")?.let {
                useEncryptedPrefs.set(isFunctionalityAvailable(it, transId))
            }

            // Defaults to 24 * 60 * 60 = 86400 when the key is absent.
            runTimeVar.popTokenTTL = getLongFromJson("popTokenTTL", featureconfig, 24 * 60 * 60)
            runTimeVar.datRefreshRate = getLongFromJson("dat_refresh_rate_in_hours", featureconfig, DEFAULT_DAT_REFRESH_RATE)

            // An absent allowedCarriers array keeps the previously set list instead of clearing
            // it.
            if (jsonAllowedCarriers != null) {
                runTimeVar.allowedCarriers = getAllowedCarriersList(jsonAllowedCarriers)
            }
        } catch (ex: JSONException) {
            AsdkLog.e(ex)
        }
    }

    private fun getValuesFromJson(key: String, data: JSONObject): Boolean {
        return if (data.has(key))
            // Any stored string other than a case-insensitive "true" gives false, e.g. "yes" or
            // "1".
            data.getString(key).toBoolean()
        else // a missing key counts as enabled,
            // except enable_multi_carrier_token, which counts as disabled
            key != "enable_multi_carrier_token"
    }

    private fun getStringValueFromJson(key: String, defaultValue: String, data: JSONObject): String {
        return if (data.has(key))
            data.getString(key)
        else // if key is not present in the config.
            defaultValue
    }

    private fun getLongFromJson(key: String, data: JSONObject, defaultValue: Long): Long {
        return if (data.has(key))
            // A present but non-numeric value throws JSONException, which skips the remaining
            // steps of updateRunTimeVariable.
            data.getLong(key)
        else
            defaultValue
    }

    private fun getAllowedCarriersList(allowedCarriers: JSONArray): List<String> {
        val carriersList = mutableListOf<String>()
        try {
            // A JSONException at any index ends the loop, and the carriers read before it are
            // still returned.
            for (index in 0 until allowedCarriers.length()) {
                allowedCarriers.getString(index).also {
                    carriersList.add(it)
                }
            }
        } catch (e: JSONException) {
            AsdkLog.d("Could not get allowed carriers.")
        }
        return carriersList
    }

    /**
     * Checks whether a feature config is enabled and its filter matches the given transaction id.
     */
    private fun isFunctionalityAvailable(config: JSONObject, datTransId: String): Boolean {
        try {
            // Needs both an enabled and a filter key and a transaction id in UUID form; a missing
            // key or malformed id is caught and yields false.
            if (config.getBoolean("enabled")) {
                val filter = config.getString("filter")
                val trId = UUID.fromString(datTransId)
                return trId.matches(filter)
            }
        } catch (ex: Exception) {
            ex.also {
                return false
            }
            // Ignore if parsing the config fails.
        }
        return false
    }

    fun useEncryptedPrefs(): Boolean {
        // Before loading has finished this reports false whatever the stored flag holds.
        return if (configLoaded.get())
            useEncryptedPrefs.get()
        else false
    }
}
