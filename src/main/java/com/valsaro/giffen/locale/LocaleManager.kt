/*
 * Reads the device language from the system locale and reduces it to one of two codes: Spanish for
 * any Spanish locale, English for every other locale.
 */
package com.valsaro.giffen.locale

import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import java.util.Locale

object LocaleManager {

    const val LOCALE_ENG = "en-us"
    const val LOCALE_ES = "es-mx"

    /**
     * Falls back to Locale.getDefault() when system resources or their first locale are null.
     */
    val locale: Locale
        get() = Resources.getSystem()?.let { ConfigurationCompat.getLocales(it.configuration).get(0) }
            ?: Locale.getDefault()

    /**
     * Only the language part is compared, so es-ES and es-MX both count as Spanish.
     */
    val isSpanish: Boolean
        get() = locale.language.lowercase(Locale.getDefault()).equals(Locale("es").language, ignoreCase = true)

    val customLanguageCode: String
        get() = if (isSpanish) {
            LOCALE_ES
        } else {
            LOCALE_ENG
        }

    val languageCode: String
        get() = if (customLanguageCode == LOCALE_ES) {
            "es"
        } else {
            "en"
        }
}
