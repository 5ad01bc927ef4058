/*
 * Reads and writes the Wi-Fi calling switch through a caller-supplied settings class. That class
 * has a static String field CELL_ONLY holding the key, plus static getBoolean and putBoolean
 * methods taking (ContentResolver, String, boolean). The stored flag is the inverse of Wi-Fi
 * calling being enabled.
 */
package com.valsaro.pr.androidcommon.system.reflection

import android.content.ContentResolver
import android.content.Context
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.lang.reflect.Field
import kotlin.jvm.JvmStatic

object TmoWiFiCallingReflection : TmoBaseReflection() {

    /**
     * Reads the static CELL_ONLY field of the given settings class.
     */
    private fun getCellOnlyName(settingsClazz: Class<*>): String {
        val cellOnlyField: Field = findField(settingsClazz, "CELL_ONLY")
        // Field.get ignores its receiver for a static field, so passing the class works; a
        // non-String value fails the cast.
        return cellOnlyField[settingsClazz] as String
    }

    @JvmStatic
    @Throws(Exception::class)
    fun isWifiCallEnabled(settingsClazz: Class<*>, context: Context): Boolean? {
        try {
            val m =
                findMethod(
                    settingsClazz,
                    "getBoolean",
                    ContentResolver::class.java,
                    String::class.java,
                    Boolean::class.java
                )
            // The key is read with both defaults. A stored true gives true and true, so the method
            // returns false. If the two results disagree, each call returned its own default, so
            // the real value is unknown and null is returned.
            val resultTrue =
                invokeMethod(m, settingsClazz, context.contentResolver, getCellOnlyName(settingsClazz), true) as Boolean
            val resultFalse =
                invokeMethod(m, settingsClazz, context.contentResolver, getCellOnlyName(settingsClazz), false) as Boolean
            return if (resultTrue != resultFalse) {
                CommonSdkLog.i("isWifiCallingEnabled: unknown - cannot fetch real value.")
                null
            } else {
                val value = !resultTrue
                CommonSdkLog.i("isWifiCallingEnabled: $value ")
                value
            }
        } catch (ex: Exception) {
            logReflectionFailure("isWifiCallEnabled", ex)
            // Java callers see the declared checked Exception, and the original exception stays as
            // its cause.
            throw Exception(ex)
        }
    }

    @JvmStatic
    fun toggleWiFiCalling(settingsClazz: Class<*>, context: Context, enabled: Boolean) {
        CommonSdkLog.i("Trying to ${if (enabled) "enable" else "disable"} Wi-Fi Calling...")
        try {
            val m =
                findMethod(
                    settingsClazz,
                    "putBoolean",
                    ContentResolver::class.java,
                    String::class.java,
                    Boolean::class.java
                )
            // CELL_ONLY is the inverse of Wi-Fi Calling being enabled
            invokeMethod(m, settingsClazz, context.contentResolver, getCellOnlyName(settingsClazz), !enabled)
        } catch (ex: NoSuchMethodException) {
            // Only these three exception types are caught; others, such as a ClassCastException
            // from getCellOnlyName, reach the caller.
            logReflectionFailure("toggleWiFiCalling", ex)
        } catch (ex: NoSuchFieldException) {
            logReflectionFailure("toggleWiFiCalling", ex)
        } catch (ex: IllegalAccessException) {
            logReflectionFailure("toggleWiFiCalling", ex)
        }
    }
}
