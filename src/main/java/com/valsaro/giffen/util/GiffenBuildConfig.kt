/*
 * Exposes the Android SDK level, device manufacturer and model through getters that read Build on
 * every access.
 */
package com.valsaro.giffen.util

import android.os.Build

object GiffenBuildConfig {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
    val manufacturer: String
        get() = Build.MANUFACTURER
    val model: String
        get() = Build.MODEL
}
