/*
 * Resolves the Chrome and Heimdall service URLs from the "chrome" section of the app
 * configuration, falling back to built-in defaults. Both getters read through
 * loadChromeConfigModel, which parses that section once into cachedModel; while the cache stays
 * null, each call tries the parse again.
 */
package com.valsaro.pr.mytmobile.chrome.config

import com.google.gson.JsonSyntaxException
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration

object ChromeConfig {

    private const val DEFAULT_CHROME_URL = "https://card-engine.example/1.0/chrome"
    private const val CHROME_CONFIG_KEY = "chrome"
    private const val DEFAULT_HEIMDALL_URL = "https://heimdall.example/heimdall/1.0/redesign/features"

    @JvmField
    var cachedModel: ChromeConfigModel? = null

    /**
     * Uses the default whenever the model or its services section is missing.
     */
    @JvmStatic
    fun getChromeUrl(): String = loadChromeConfigModel()?.services?.chrome ?: run {
        TmoLog.w("Error retrieving Chrome URL, using default")

        DEFAULT_CHROME_URL
    }

    @JvmStatic
    fun getHeimdallUrl(): String = loadChromeConfigModel()?.services?.heimdall ?: run {
        TmoLog.w("Error retrieving heimdall URL, using default")

        DEFAULT_HEIMDALL_URL
    }

    fun loadChromeConfigModel(): ChromeConfigModel? {
        if (cachedModel == null) {
            AppConfiguration.getConfiguration()?.let {
                try {
                    // If the configuration has no "chrome" key, fromJson gets a null element and
                    // returns null, so the next call parses again.
                    cachedModel = AppInstances.sharedGsonInstance.fromJson(
                        it.get(CHROME_CONFIG_KEY),
                        ChromeConfigModel::class.java
                    )

                    TmoLog.d("Loading Chrome Service from Configuration: %s", cachedModel.toString())
                } catch (syntaxException: JsonSyntaxException) {
                    TmoLog.e("Error in Parsing Chrome Config. Default Configuration will be used.")
                }
            }
        }

        return cachedModel
    }
}
