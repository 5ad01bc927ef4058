package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

/**
 * Stores the web OAuth parameters as a Map object in shared preferences and returns them as a Map object.
 */
class OAuthPreferences : BaseSharedPreferences() {
    override val fileName = "OAuth"

    /**
     * The value is cast without a check, so non-String entries would surface only when they are
     * read.
     */
    val webOAuthParams: Map<String, String>?
        get() {
            return getParsedObject(
                "web_oAuth_params",
                Map::class.java,
            ) as Map<String, String>?
        }

    fun saveWebOAuthParams(webOAuthParams: Map<String, String>) {
        // Replaces the whole stored map; entries are not merged.
        putParsedObject("web_oAuth_params", webOAuthParams)
    }

    fun removeWebOAuthParams() {
        remove("web_oAuth_params")
    }
}
