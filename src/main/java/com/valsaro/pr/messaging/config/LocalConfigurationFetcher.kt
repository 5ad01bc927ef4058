/*
 * Serves the device-cached configuration JWT as a Deferred, failing with a typed error when the
 * cache is empty or stale, and overwrites the cache when a new JWT is saved.
 */
package com.valsaro.pr.messaging.config

import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * 24 × 60 × 60 = 86400 seconds.
 */
internal const val ONE_DAY_IN_SECONDS = 86400L

/**
 * Yields the configuration JWT saved on this device, while it is younger than a day.
 */
class LocalConfigurationFetcher(
    private val configurationCache: ConfigurationCache,
    private val logger: Logger? = null
) : ConfigurationFetcher<String> {

    interface Errors {
        class ConfigurationCacheEmpty : Messaging.Errors.MessagingSdkError("Configuration cache is empty")

        class ConfigurationCacheTooOld : Messaging.Errors.MessagingSdkError("Cached configuration is too old")
    }

    /**
     * A getter that returns a new, already completed Deferred on each read. The cache is checked
     * at read time, and any error, including one thrown by the cache itself, is delivered when the
     * caller awaits rather than here.
     */
    override val configurationData: Deferred<String>
        get() {
            val result = CompletableDeferred<String>()
            try {
                when {
                    // Emptiness is checked before age, so an empty cache reports
                    // ConfigurationCacheEmpty even if it would also count as too old.
                    configurationCache.isConfigurationEmpty() -> throw Errors.ConfigurationCacheEmpty()
                    configurationCache.isConfigurationTooOld() -> throw Errors.ConfigurationCacheTooOld()
                    else -> {
                        logger?.d(TAG, "Using the cached configuration.")
                        result.complete(configurationCache.jwt)
                    }
                }
            } catch (error: Throwable) {
                result.completeExceptionally(error)
            }
            return result
        }

    /**
     * Keeps a freshly fetched configuration for the next start.
     */
    fun save(jwt: String) {
        // Replaces any previously stored JWT.
        configurationCache.jwt = jwt
    }

    companion object {
        private const val TAG = "LocalConfigurationFetcher"
    }
}
