/*
 * Exposes local and remote configuration, each awaited from its fetcher and then passed through
 * the JWT parser.
 */
package com.valsaro.pr.messaging.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class Configuration internal constructor(
    private val localFetcher: LocalConfigurationFetcher,
    private val remoteFetcher: RemoteConfigurationFetcher,
    private val jwtParser: JwtConfigurationParser
) {

    val local: Deferred<ConfigurationData>
        get() = CoroutineScope(Dispatchers.Default + SupervisorJob()).async {
            jwtParser.parse(localFetcher.configurationData.await())
        }

    val remote: Deferred<ConfigurationData>
        get() = CoroutineScope(Dispatchers.IO + SupervisorJob()).async {
            jwtParser.parse(remoteFetcher.configurationData.await())
        }
}
