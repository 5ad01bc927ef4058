/*
 * Map a locale to Spanish or English codes; any non-Spanish language falls back to English.
 */
package com.valsaro.pr.mytmobile.extensions

import java.util.Locale

@Suppress("unused")
val Locale.appLanguage: String
    get() = if (isSpanish) "ES" else "EN"

val Locale.appLanguageAndCountry: String
    get() = if (isSpanish) "es-mx" else "en-us"

val Locale.isSpanish: Boolean
    get() = language.toUpperCaseString() == "ES"
