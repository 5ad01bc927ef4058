/*
 * Declares the cache contract: staleness and emptiness checks and a stored JWT string.
 */
package com.valsaro.pr.messaging.config

interface ConfigurationCache {
    fun isConfigurationTooOld(): Boolean
    fun isConfigurationEmpty(): Boolean
    var jwt: String
}
