/*
 * Picks the configuration URL, preferring a test URL and otherwise the production endpoint, and
 * reports whether the app targets production. As a singleton, any URL set on it is shared by every
 * caller.
 */
package com.valsaro.pr.mytmobile.io

import com.valsaro.environmentsdk.Environment
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.GsonNetworkCallable
import com.valsaro.pr.connectionsdk.sdk.NetworkCallable
import com.valsaro.pr.mytmobile.config.model.Endpoint
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.test.TestJsonHelper

object ConfigurationRequestCallable : GsonNetworkCallable() {
    fun getConfigUrl(): String {
        var url: String? = TestJsonHelper.getTestCfgUrl()
        TmoLog.w("Using TEST Cfg Url: $url")
        if (null == url) {
            // If null then use the default
            TmoLog.d("<Config> Using Production configuration URL")
            url = Endpoint.Configuration.PROD
        }
        return url
    }

    override fun isEnabled() = true

    fun isAppProduction(): Boolean {
        // Since isEnabled is always true, this depends only on the stored debug environment being
        // PROD.
        return isEnabled() && DebugSettingsPreferences().brassEnvironment == Environment.PROD
    }

    /**
     * Returns this singleton so calls can be chained.
     */
    override fun setUrl(url: String): NetworkCallable<*> {
        this.url = url
        return this
    }
}
