/*
 * Holds environment choices and debug flags, each defaulting to the production value, off or null,
 * and serializable through kotlinx.serialization. The two methods compare environment choices
 * against another instance and test for production.
 */
package com.valsaro.pr.mytmobile.config.model

import com.valsaro.pr.mytmobile.test.env.LogConfig
import kotlinx.serialization.Serializable

@Serializable
data class ConfigInfo(
    var configurationEnv: String = "Production",
    var brassEnv: String = "Production",
    var vaspEnv: String = "Production",
    var evdeDexEnv: String = "Production",
    var webEnv: String = "Production",
    var messagingConfigEnv: String = "PROD",

    var disableDomainAllowedListing: Boolean = false,
    var showAppConfiguratorOnLaunch: Boolean = false,
    var analyticsToastsEnabledOnLaunch: Boolean = false,
    var analyticsPrismEnabledOnLaunch: Boolean = false,
    var disableQuaraRaXecmErrorHandling: Boolean = false,
    var logDebugSettings: LogConfig? = null,
    var testGiffenTrialMsisdn: String? = null,
    var testGiffenEligibilityId: String? = null
) {
    /**
     * True if any of the six environment strings or testGiffenTrialMsisdn differ; the Boolean
     * flags, logDebugSettings and testGiffenEligibilityId are not compared, so changing only those
     * gives false.
     */
    fun isConfigEnvUpdated(otherConfig: ConfigInfo): Boolean {
        return otherConfig.configurationEnv != this.configurationEnv ||
                otherConfig.brassEnv != this.brassEnv ||
                otherConfig.vaspEnv != this.vaspEnv ||
                otherConfig.evdeDexEnv != this.evdeDexEnv ||
                otherConfig.webEnv != this.webEnv ||
                otherConfig.messagingConfigEnv != this.messagingConfigEnv ||
                otherConfig.testGiffenTrialMsisdn != this.testGiffenTrialMsisdn
    }

    /**
     * The match is exact and case-sensitive, so "production" or "PROD" gives false.
     */
    fun isProdAppEnv(): Boolean {
        return configurationEnv == "Production"
    }
}
