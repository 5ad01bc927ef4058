/*
 * Keeps app-wide settings in one shared preferences file: logger flag and config, last login
 * number, a tools counter, a first-run marker and a version code. Some checks rely on whether a
 * key exists rather than on its value, and they write the key on first access. isAppVersionUpdated
 * compares against the same fixed code that saveVersionCode writes, so it reads false only once
 * saveVersionCode has run.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

class AppConfigPreferences : BaseSharedPreferences(), PreferenceKey.AppConfig {

    override val fileName: String get() = "com.valsaro.app.app_configuration_key_db"

    fun retrieveLoggerFlagAtInit(): Boolean {
        return getBoolean("logger_feature_flag_at_init", false)
    }

    /**
     * A null flag is stored as false.
     */
    fun saveLoggerFlagAtInit(featureFlag: Boolean?) {
        putBoolean("logger_feature_flag_at_init", featureFlag ?: false)
    }

    fun retrieveLoggerConfigAtInit(): String? {
        return getString("logger_config_at_init", null)
    }

    fun saveLoggerConfigAtInit(token: String) {
        putString("logger_config_at_init", token)
    }

    // Method checks if the app is freshly installed on the device(or local storage is cleared)
    fun isFirstRun(): Boolean {
        if (!contains("com.valsaro.pr.mytmobile.app_first_run")) {
            putBoolean("com.valsaro.pr.mytmobile.app_first_run", false)
            return true
        }

        return false
    }

    fun saveLastMsisdn(msisdn: String) {
        // Empty numbers are skipped, so the last non-empty value stays.
        if (msisdn.isNotEmpty()) {
            putString("com.valsaro.app.config.last_login_msisdn", msisdn)
        }
    }

    fun retrieveLastMsisdn(): String? {
        return getString("com.valsaro.app.config.last_login_msisdn")
    }

    fun getDevToolsCounter(): Int {
        // On a missing key, the first call stores 0 and returns it.
        return if (contains("com.valsaro.pr.mytmobile.dev_tools_counter")) {
            getInt("com.valsaro.pr.mytmobile.dev_tools_counter")
        } else {
            putInt("com.valsaro.pr.mytmobile.dev_tools_counter", 0)
            0
        }
    }

    /**
     * Writes the current value plus one and returns the value read back; for example, 2 becomes 3.
     */
    fun incrementDevToolsCounter(): Int {
        putInt("com.valsaro.pr.mytmobile.dev_tools_counter", getInt("com.valsaro.pr.mytmobile.dev_tools_counter") + 1)
        return getInt("com.valsaro.pr.mytmobile.dev_tools_counter")
    }

    fun resetDevToolsCounter() {
        putInt("com.valsaro.pr.mytmobile.dev_tools_counter", 0)
    }

    fun isAppVersionUpdated(): Boolean {
        return 96693 != getInt("last_app_version")
    }

    fun saveVersionCode() {
        putInt("last_app_version", 96693)
    }
}
