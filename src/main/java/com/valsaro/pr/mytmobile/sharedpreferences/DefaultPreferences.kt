/*
 * Stores a consent flag and a language code in the default preferences file. getLanguage fills in
 * the language code from LocaleManager the first time no code is stored.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.localization.LocaleManager

class DefaultPreferences : BaseSharedPreferences(), PreferenceKey.Default {
    /**
     * Returns null instead of a named file.
     */
    override val fileName: String? get() {
        return null
    }

    fun setConsentUserActionTaken() {
        putBoolean("action_taken", true)
    }

    fun userConsentUserActionTaken(): Boolean {
        return getBoolean("action_taken")
    }

    fun storeLocale(language: String?) {
        putString("language_code", language)
    }

    /**
     * When the stored code is null or empty, LocaleManager's custom code is stored and returned,
     * so later calls read it back. If that code is null too, "es-mx" or "en-us" is chosen by
     * LocaleManager.isSpanish.
     */
    fun getLanguage(): String {
        val langCode = getString("language_code", "")
        // no language code stored yet
        var result: String?
        if (Strings.isNullOrEmpty(langCode)) {
            val savedLocaleCode = LocaleManager.getCustomLocaleCode()
            storeLocale(savedLocaleCode)
            result = savedLocaleCode
        } else {
            result = langCode
        }

        return result ?: if (LocaleManager.isSpanish) "es-mx" else
            "en-us"
    }
}
