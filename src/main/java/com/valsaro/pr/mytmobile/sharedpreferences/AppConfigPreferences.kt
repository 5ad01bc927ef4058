/*
 * Reads and writes app configuration, first-run and environment state in a single preferences
 * file. getAppConfiguration parses the stored configuration JSON. If that stored value is missing
 * or is not a JSON object, it loads the bundled default asset instead and can save that default
 * back. The config request time and the number 73502 are written together, so
 * didThisAppVersionDownloadConfig checks what updateDataLastConfigRequest stored. The ASDK
 * environment key is only read here, to compare against the user's selection and against the
 * production name.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.valsaro.environmentsdk.Environment
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.utils.JsonUtils
import java.io.IOException

class AppConfigPreferences : BaseSharedPreferences(), PreferenceKey.AppConfig {

    override val fileName: String
        get() = "com.valsaro.app.app_configuration_key_db"

    fun getAppConfiguration(isSetAppConfig: Boolean = false): JsonObject? {
        val appConfig = getString("com.valsaro.app.app_configuration_key", "")
        var json: JsonObject? = null
        try {
            // When the stored text is missing or is not a JSON object, parsing or the cast throws,
            // and control moves to the bundled default.
            json = JsonParser.parseString(appConfig) as JsonObject
        } catch (e: Exception) {
            try {
                val appDefaultConfig = JsonUtils.loadJSONFromAsset(
                    TMobileApplication.getAppResources(),
                    R.raw.app_default_config
                )
                json = JsonParser.parseString(appDefaultConfig) as JsonObject
                // Only the fallback default is persisted; a parsed stored config is never
                // rewritten.
                if (isSetAppConfig) {
                    setAppConfiguration(json)
                }
            } catch (e1: IOException) {
                // When the default also fails to load or parse, the error is logged and null is
                // returned.
                TmoLog.e(e1)
            } catch (e1: JsonSyntaxException) {
                TmoLog.e(e1)
            }
        }

        return json
    }

    fun setAppConfiguration(jsonConfiguration: JsonObject?) {
        // A null configuration deletes the key, so the next read falls back to the default.
        if (jsonConfiguration == null)
            remove("com.valsaro.app.app_configuration_key")
        else
            putString("com.valsaro.app.app_configuration_key", jsonConfiguration.toString())
    }

    fun setFirstLaunch() {
        // The first call ever stores true; every later call stores false, so isFirstRun is true
        // only until setFirstLaunch runs a second time.
        if (!contains("com.valsaro.pr.mytmobile.app_first_run"))
            putBoolean("com.valsaro.pr.mytmobile.app_first_run", true)
        else
            putBoolean("com.valsaro.pr.mytmobile.app_first_run", false)
    }

    val isFirstRun: Boolean
        get() = getBoolean("com.valsaro.pr.mytmobile.app_first_run", true)

    fun didUserChangeAsdkEnv(selectedEnvironment: String): Boolean {
        val asdkStoredEnv = getString("com.valsaro.app.config.asdk_environment")
        // The match ignores case, so "prod" and "PROD" count as unchanged.
        val result: Boolean = !selectedEnvironment.equals(asdkStoredEnv, ignoreCase = true)
        TmoLog.d("didUserChangeAsdkEnv: %b", result)
        return result
    }

    fun updateDataLastConfigRequest() {
        putLong("com.valsaro.app.config.last_reqeust_ms", System.currentTimeMillis())
        // Stores the same constant that didThisAppVersionDownloadConfig compares against.
        putInt("last_app_version", 73502)
    }

    fun removeTimeLastConfigRequest() {
        remove("com.valsaro.app.config.last_reqeust_ms")
    }

    fun getTimeLastConfigRequest(): Long {
        return getLong("com.valsaro.app.config.last_reqeust_ms", 0L)
    }

    fun didThisAppVersionDownloadConfig(): Boolean {
        return 73502 == getInt("last_app_version")
    }

    fun saveLastMsisdn(msisdn: String) {
        // Empty numbers are ignored, so the previously saved number is kept.
        if (!Verify.isEmpty(msisdn)) {
            putString("com.valsaro.app.config.last_login_msisdn", msisdn)
        }
    }

    fun retrieveLastMsisdn(): String? {
        return getString("com.valsaro.app.config.last_login_msisdn")
    }

    val isASDKProduction: Boolean
        get() {
            val env = getString("com.valsaro.app.config.asdk_environment")
            // True only when the stored name equals the name of Environment.PROD exactly,
            // including case.
            if (Environment.getName(Environment.PROD.ordinal) == env) {
                TmoLog.d("Using Production configuration URL")
                return true
            } else {
                TmoLog.d("Using %s configuration URL", env)
            }
            return false
        }
}
