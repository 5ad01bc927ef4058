/*
 * Chooses the configuration through a chain of fallbacks inside one coroutine per read: first the
 * cached JWT, then a remote JWT that is cached once it parses, then the bundled plain JSON, which
 * is parsed without any JWT. A failure of any type at one step moves on to the next step, and only
 * a failure of the bundled step reaches the caller.
 */
package com.valsaro.pr.messaging.config

import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * The configuration in use: the cached one while it is fresh, else the remote one (then cached),
 * else the default bundled with the app.
 */
class DefaultConfigurationFetcher internal constructor(
    private val localConfigurationFetcher: LocalConfigurationFetcher,
    private val remoteConfigurationFetcher: RemoteConfigurationFetcher,
    private val jwtConfigurationParser: JwtConfigurationParser,
    private val configurationParser: ConfigurationParser,
    private val configurationReader: ConfigurationReader,
    private val logger: Logger? = null
) : ConfigurationFetcher<ConfigurationData> {

    /**
     * A getter: every read creates a new scope on Dispatchers.IO and a new fetch, so nothing is
     * remembered between reads.
     */
    override val configurationData: Deferred<ConfigurationData>
        get() = CoroutineScope(Dispatchers.IO + SupervisorJob()).async {
            try {
                // A cached JWT that exists and is fresh but fails to parse also falls through to
                // the remote step.
                jwtConfigurationParser.parse(localConfigurationFetcher.configurationData.await())
            } catch (localError: Throwable) {
                logger?.d(TAG, "No usable cached configuration: $localError")
                try {
                    val jwt = remoteConfigurationFetcher.configurationData.await()
                    val configuration = jwtConfigurationParser.parse(jwt)
                    // Saved only after parsing succeeds, so an unreadable remote JWT is never
                    // cached; if saving throws, the parsed configuration is dropped and the
                    // default is used.
                    localConfigurationFetcher.save(jwt)
                    configuration
                } catch (remoteError: Throwable) {
                    logger?.e(TAG, "Remote configuration failed, using the default one: $remoteError")
                    // If the bundled JSON cannot be parsed either, the Deferred completes with
                    // that error.
                    configurationParser.parse(configurationReader.configurationJson)
                }
            }
        }

    companion object {
        private const val TAG = "DefaultConfigurationFetcher"
    }
}
