/*
 * Supplies a fixed language tag and the device locale, which is the first system-configuration
 * locale when system resources exist and the JVM default otherwise.
 */
package com.valsaro.pr.messaging

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleManager {
    val language: String
        get() = "en-us"

    val deviceLocale: Locale
        get() {
            val currentLocale: Locale
            currentLocale = if (Resources.getSystem() != null) {
                ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!
            } else {
                Locale.getDefault()
            }

            return currentLocale
        }
}
