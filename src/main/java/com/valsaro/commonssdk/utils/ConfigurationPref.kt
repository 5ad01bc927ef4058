/*
 * Wraps a private preferences file named after the app package, used for string settings. Without
 * a context it reports an exception, reads return "" or false, and writes are dropped.
 */
package com.valsaro.commonssdk.utils

import android.content.Context
import android.content.SharedPreferences
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler

class ConfigurationPref(context: Context?) {
    private var preferences: SharedPreferences? = null
    operator fun contains(key: String?): Boolean {
        return preferences?.contains(key) ?: false
    }

    fun getString(key: String): String {
        // A missing key yields "".
        return preferences?.getString(key, "") ?: ""
    }

    fun setString(key: String, value: String) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * This runs after the preferences property is initialized to null, so the assignment here is
     * kept.
     */
    init {
        if (context != null) {
            preferences = context.getSharedPreferences(
                context.packageName + "_asdk_configuration",
                Context.MODE_PRIVATE
            )
        } else {
            ExceptionHandler.getInstance().handleCustomException(
                ExceptionCode.MISSING_APPLICATION_CONTEXT,
                "Context should not be null"
            )
        }
    }

    companion object
}
