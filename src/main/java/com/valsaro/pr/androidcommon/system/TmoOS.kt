package com.valsaro.pr.androidcommon.system

import android.os.Build

/**
 * The OS the app runs on, as reported in the client facts ("osBuild").
 */
object TmoOS {

    /**
     * Name of the Build.VERSION_CODES constant of the running release (e.g. "TIRAMISU"), or the
     * SDK level as text when no constant has that value.
     */
    @JvmStatic
    fun getName(): String =
        Build.VERSION_CODES::class.java.fields
            .firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT }
            ?.name ?: Build.VERSION.SDK_INT.toString()
}
