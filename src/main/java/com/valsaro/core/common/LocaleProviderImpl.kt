/*
 * Exposes the app language, read from the JVM default locale, as plain values and as two
 * header-style name/value pairs held in StateFlows. The getters re-read the locale on every call,
 * but the flows change only when updateLanguage runs, so callers must call it after the locale
 * changes.
 */
package com.valsaro.core.common

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LocaleProviderImpl : LocaleProvider {

    /**
     * StateFlow emits only when the new Pair differs from the current one, so a call with an
     * unchanged locale notifies no collectors.
     */
    override fun updateLanguage() {
        acceptLanguageState.update {
            Pair(
                "Accept-Language",
                getAppLanguageAndCountry()
            )
        }
        osLanguageState.update {
            Pair(
                "os-language",
                osLanguageTag
            )
        }
    }

    private val acceptLanguageState = MutableStateFlow(Pair("Accept-Language", getAppLanguageAndCountry()))
    override val acceptLanguageStateFlow: StateFlow<Pair<String, String>> = acceptLanguageState.asStateFlow()

    private val osLanguageState = MutableStateFlow(Pair("os-language", osLanguageTag))
    override val osLanguageStateFlow: StateFlow<Pair<String, String>> = osLanguageState.asStateFlow()

    override fun getAppLanguage(): String = detectAppLanguage().languageString

    override fun getAppLanguageAndCountry(): String = detectAppLanguage().languageAndCountryString

    override fun getAppLanguageAndCountryCaps(): String = detectAppLanguage().languageAndCountryStringCaps

    override fun getAppLanguageId(): Int = detectAppLanguage().id

    override fun isSpanish() = detectAppLanguage() == Language.SPANISH

    /**
     * Only a default language of "es" gives Spanish; any other, such as "fr", falls back to
     * English.
     */
    private fun detectAppLanguage() : Language {
        val javaLocaleLanguage = Locale.getDefault().language.uppercase()
        return when (javaLocaleLanguage) {
            "ES" -> Language.SPANISH
            else -> Language.ENGLISH
        }
    }

    /**
     * This keeps the real locale: a French default gives "fr-fr" here, while Accept-Language still
     * sends "en-us".
     */
    val osLanguageTag get() = Locale.getDefault().toLanguageTag().lowercase()



    companion object {
        enum class Language(
            val languageString: String,
            val id: Int,
            val languageAndCountryString: String,
            val languageAndCountryStringCaps: String
        ) {
            ENGLISH("en",0, "en-us", "en-US"),
            SPANISH("es",1, "es-mx", "es-MX")
        }
    }
}
