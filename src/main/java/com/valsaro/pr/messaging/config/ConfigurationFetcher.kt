package com.valsaro.pr.messaging.config

import kotlinx.coroutines.Deferred

/**
 * Define the interface for fetching configuration data
 */
interface ConfigurationFetcher<T> {
    /**
     * Retrieves configuration data
     */
    val configurationData: Deferred<T>
}
