package com.valsaro.pr.messaging.config

interface ConfigurationCache {
    /**
     * Reports whether the cached configuration should be refreshed.
     */
    val isConfigurationTooOld: Boolean
    val isConfigurationEmpty: Boolean
    var jwt: String
}
