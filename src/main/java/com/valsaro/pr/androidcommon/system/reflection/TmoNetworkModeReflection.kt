/*
 * Reads the device's preferred network mode as an int by calling the static getInt of a settings
 * class through reflection. The settings key comes from a fixed string on LG devices and from a
 * field of the settings class elsewhere. The default passed to getInt is read from RILConstants.
 * Each failure path logs and yields -1.
 */
package com.valsaro.pr.androidcommon.system.reflection

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings

import com.valsaro.pr.androidcommon.device.Manufacturer
import com.valsaro.pr.androidcommon.log.CommonSdkLog

import kotlin.jvm.JvmStatic

/**
 * Reads the preferred network mode through reflection.
 */
object TmoNetworkModeReflection : TmoBaseReflection() {

    private fun getPreferredNetworkKey(rilSettingsClass: Class<*>): String? {
        return with(rilSettingsClass) {
            // On LG the literal key is used instead of the field lookup in the else branch.
            return if (Manufacturer.isLg) {
                "preferred_network_mode9"
            } else {
                // For a static field, Field.get ignores its argument, so passing
                // Settings::class.java does not pick the instance.
                findField(rilSettingsClass, "PREFERRED_NETWORK_MODE").get(Settings::class.java) as String
            }
        }
    }

    /**
     * Returns -1 if the class, the field or the cast to Int fails. This lets callers compare the
     * result against real constant values without handling exceptions.
     */
    @JvmStatic
    fun getNetworkFieldValue(fieldName: String): Int {
        var netType = -1
        try {
            val network = TmoBaseReflection.findClassByName("com.android.internal.telephony.RILConstants")
            val field = findField(network, fieldName)
            netType = field.get(network) as Int
            CommonSdkLog.d(String.format("PREFERRED_NETWORK_MODE: %s, value=%s", fieldName, netType))
        } catch (e: Exception) {
            CommonSdkLog.d(String.format("PREFERRED_NETWORK_MODE: %s, failed to get the value %s", fieldName, e.message))
            TmoBaseReflection.logReflectionFailure("getNetworkFieldValue", e)
        }
        return netType
    }

    private fun readPreferredNetworkMode(rilSettingsClass: Class<*>, context: Context): Int {
        var netType = -1
        try {
            val field = getPreferredNetworkKey(rilSettingsClass)
            CommonSdkLog.d(String.format("PREFERRED_NETWORK_MODE: %s ", field))
            if (field != null) {
                // The signature getInt(ContentResolver, String, int) is chosen so that a default
                // value can be supplied when the setting is absent.
                val method = TmoBaseReflection.findMethod(rilSettingsClass, "getInt", ContentResolver::class.java, String::class.java, Integer.TYPE)
                if (method == null) {
                    CommonSdkLog.e(String.format("PREFERRED_NETWORK_MODE: getInt method not found in class %s ", rilSettingsClass))
                } else {
                    // If the setting is missing, getInt returns the RILConstants
                    // PREFERRED_NETWORK_MODE value. If that lookup also failed, the default is -1,
                    // so the caller cannot tell "unset" from "unreadable".
                    netType = TmoBaseReflection.invokeMethod(
                        method, rilSettingsClass, context.applicationContext.contentResolver, field,
                        getNetworkFieldValue("PREFERRED_NETWORK_MODE")
                    ) as Int
                }
            }
        } catch (e: Exception) {
            TmoBaseReflection.logReflectionFailure("getPreferredNetwork", e)
        }
        return netType
    }

    @JvmStatic
    fun getPreferredNetworkMode(context: Context): Int {
        // Settings.Global is tried first, and Settings.Secure is the fallback. If neither class
        // loads, the method returns -1 without reading anything.
        val rilSettingsClass: Class<*> = try {
            TmoBaseReflection.findClassByName("android.provider.Settings\$Global") // API level >= 17
        } catch (e: ClassNotFoundException) {
            TmoBaseReflection.logReflectionFailure("getPreferredNetworkMode", e)
            try {
                TmoBaseReflection.findClassByName("android.provider.Settings\$Secure") // API level < 17
            } catch (e1: ClassNotFoundException) {
                TmoBaseReflection.logReflectionFailure("getPreferredNetworkMode", e1)
                CommonSdkLog.e("getPreferredNetworkModeName: preference store not found")
                return -1
            }
        }
        return readPreferredNetworkMode(rilSettingsClass, context)
    }
}
