/*
 * Loads the device help configuration by reading the bundled raw JSON through the application
 * context held by KoinStatic. It then decodes that JSON with the injected Json instance. A failed
 * read is logged and replaced by a default DeviceHelpConfig. The file also defines the string ids
 * used for verification steps, issues and an intent extra.
 */
package com.valsaro.pr.mytmobile.devicehelp.util

import com.valsaro.coredata.devicehelp.model.DeviceHelpConfig
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.utils.JsonUtils

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DeviceHelpUtils(private val json: Json) {

    enum class Verifications(val id: String) {
        IS_ONLINE("is.online"),
        WAIT_FOR_ONLINE("wait.for.online"),
        SHOW_SOLUTIONS("show.solutions")
    }

    //Enum for device help issue Id
    enum class Issues(val id: String) {
        NO_INTERNET("devicehelp.issue.nointernet"), SLOW_DEVICE("devicehelp.issue.slowdevice")
    }

    fun getRawDeviceHelpConfigJson(): String? {
        return try {
            JsonUtils.loadJSONFromAsset(KoinStatic.appContext.resources, R.raw.device_help)
        } catch (exp: Throwable) {
            TmoLog.e("<DeviceHelp> Error loading DeviceHelp config json Using default config. Error: $exp")
            null
        }
    }

    fun loadConfig(): DeviceHelpConfig {
        // A null raw string from a failed read gives the default config, while the decoding itself
        // runs outside that try.
        return getRawDeviceHelpConfigJson()?.let { raw -> json.decodeFromString<DeviceHelpConfig>(raw) }
                ?: DeviceHelpConfig()
    }

    companion object {
        const val NO_INTERNET_RECENT_ISSUE_ID = "devicehelp.recents.nointernet"
        const val EXTRA_ISSUE_ID = "extra.issue.id"
    }
}
