/*
 * Declares the app's language state as two StateFlows of string pairs for the accept-language and
 * OS language, plus queries for the current app language.
 */
package com.valsaro.core.common

import kotlinx.coroutines.flow.StateFlow

interface LocaleProvider {
    val acceptLanguageStateFlow: StateFlow<Pair<String, String>>
    val osLanguageStateFlow: StateFlow<Pair<String, String>>
    fun updateLanguage()
    fun isSpanish(): Boolean
    fun getAppLanguageId(): Int
    fun getAppLanguage(): String
    fun getAppLanguageAndCountry(): String
    fun getAppLanguageAndCountryCaps(): String
}
