/*
 * Reports whether automatic time or automatic time zone is off by reading Settings.Global. Any
 * value other than 1, including a missing setting, counts as disabled.
 * isAutoDateTimeSettingsDisabled ORs the two checks and logs all three results.
 */
package com.valsaro.pr.eventcollector.utils

import android.content.Context
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException

object DeviceSettings {
    @JvmField
    val tag: String = DeviceSettings::class.java.simpleName

    @JvmStatic
    fun isAutoDateTimeSettingsDisabled(context: Context): Boolean {
        // Each check runs here for the log and again for the return, so a setting changing between
        // reads can make the log differ from the result.
        CsdkLog.d(String.format(tag + " isAutoDateTimeSettingsDisabled: %s, autoTime: %s, autoTimeZone: %s",
            if (isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(context)) "yes" else "no",
            if (isAutoTimeSettingsDisabled(context)) "disabled" else "enabled",
            if (isAutoTimeZoneSettingsDisabled(context)) "disabled" else "enabled"))

        return isAutoTimeSettingsDisabled(context) || isAutoTimeZoneSettingsDisabled(context)
    }

    @Synchronized
    fun isAutoTimeSettingsDisabled(context: Context): Boolean {
        // Stays -1 if the setting is missing, which the return treats as disabled.
        var autoTime = -1

        try {
            autoTime = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME)
        } catch (snfe: SettingNotFoundException) {
            CsdkLog.e(tag + " isAutoTimeSettingsDisabled setting not found. " + snfe.message)
        }

        return autoTime != 1
    }

    @Synchronized
    fun isAutoTimeZoneSettingsDisabled(context: Context): Boolean {
        var autoTimeZone = -1

        try {
            autoTimeZone = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE)
        } catch (snfe: SettingNotFoundException) {
            // A missing time-zone setting is logged only at debug level, while a missing auto-time
            // setting is logged as an error.
            CsdkLog.d(tag + " isAutoTimeZoneSettingsDisabled setting not found. " + snfe.message)
        }

        return autoTimeZone != 1
    }
}
