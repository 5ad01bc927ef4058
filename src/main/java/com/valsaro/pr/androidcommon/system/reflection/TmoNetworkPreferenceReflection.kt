/*
 * Reports the Wi-Fi calling preference on Movial devices as one of three labels or "UNKNOWN". It
 * reads an int setting through the static getInt of IPPhoneSettings, using the key held in that
 * class's PREFERRED_OPTION field. It then compares the value with the IMS_* constants of IPUtils.
 * Any reflection failure is logged and reported as "UNKNOWN".
 */
package com.valsaro.pr.androidcommon.system.reflection

import android.content.ContentResolver
import android.content.Context

import com.valsaro.pr.androidcommon.log.CommonSdkLog

import java.lang.reflect.Field

import kotlin.jvm.JvmStatic

/**
 * Queries the Wi-Fi calling network preference on Movial devices through reflection,
 * by reading the system preferences directly.
 */
object TmoNetworkPreferenceReflection : TmoBaseReflection() {
    @JvmStatic
    fun getNetworkPreference(context: Context): String {
        try {
            val ippSettings = findClassByName("com.movial.ipphone.IPPhoneSettings")
            val ipUtilsClass = findClassByName("com.movial.ipphone.IPUtils")
            val method = findMethod(ippSettings, "getInt", ContentResolver::class.java, String::class.java, Int::class.javaPrimitiveType)
            val preferred = ippSettings.getPreferredOptionFieldName()
            val preferredValue: Int = invokeMethod(method, ippSettings, context.contentResolver, preferred, -1) as Int
            CommonSdkLog.i("Actual network preference value (Movial): $preferredValue ")
            // The checks run in a fixed order: cellular, then Wi-Fi preferred, then Wi-Fi only. If
            // two constants shared a value, the earlier label would win. An unset value of -1
            // falls through to "UNKNOWN" unless one of the constants is -1.
            return when {
                preferredValue.isCellularPreferred(ipUtilsClass) -> "Cellular Preferred"
                preferredValue.isWifiPreferred(ipUtilsClass) -> "WiFi Preferred"
                preferredValue.isWifiOnly(ipUtilsClass) -> "WiFi Only"
                else -> "UNKNOWN"
            }
        } catch (e: Exception) {
            // Any exception from the lookups, the casts or the invocation ends here, so the method
            // returns "UNKNOWN" instead of throwing.
            CommonSdkLog.w("Unable to get Wi-Fi Calling network preference due to: ${e.message} ")
            logReflectionFailure("getNetworkPreference", e)
        }
        return "UNKNOWN"
    }

    /**
     * Reads the PREFERRED_OPTION field of the settings class and returns it as a string.
     */
    @Throws(Exception::class)
    private fun Class<*>.getPreferredOptionFieldName(): String {
        // The static field value is cast to String, and that string is the key passed
        // to getInt.
        val field = findField(this, "PREFERRED_OPTION").get(this@getPreferredOptionFieldName) as String
        return field.toString()
    }

    /**
     * Each predicate reads its constant again on every call, so one lookup failure ends the whole
     * when block inside the try.
     */
    @Throws(Exception::class)
    private fun Int.isWifiOnly(utilsClass: Class<*>): Boolean {
        val wifiOnly: Int = findField(utilsClass, "IMS_WIFI_ONLY").get(utilsClass) as Int
        CommonSdkLog.i("WIFI_ONLY: $wifiOnly ")
        return this == wifiOnly
    }

    @Throws(Exception::class)
    private fun Int.isCellularPreferred(utilsClass: Class<*>): Boolean {
        val cellPref: Int = findField(utilsClass, "IMS_CELL_PREF").get(utilsClass) as Int
        CommonSdkLog.i("CELL_PREF: $cellPref")
        return this == cellPref
    }

    @Throws(Exception::class)
    private fun Int.isWifiPreferred(utilsClass: Class<*>): Boolean {
        val wifiPref: Int = findField(utilsClass, "IMS_WIFI_PREF").get(utilsClass) as Int
        CommonSdkLog.i("WIFI_PREF: $wifiPref ")
        return this == wifiPref
    }
}
